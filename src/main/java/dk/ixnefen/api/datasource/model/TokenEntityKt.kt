/*
 * Converts the decoded TokenEntity into the core Token model, copying all three fields unchanged.
 */
@file:JvmName("TokenEntityKt")

package dk.ixnefen.api.datasource.model

import dk.ixnefen.core.model.Token

fun TokenEntity.toToken(): Token =
    Token(
        accessToken = this.accessToken,
        refreshToken = this.refreshToken,
        expiresIn = this.expiresIn
    )
