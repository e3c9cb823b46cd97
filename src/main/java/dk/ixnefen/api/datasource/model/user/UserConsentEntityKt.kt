/*
 * Maps a consent entity to the core UserConsent model, passing each of its four fields unchanged.
 */
@file:JvmName("UserConsentEntityKt")

package dk.ixnefen.api.datasource.model.user

import dk.ixnefen.core.model.user.UserConsent

fun UserConsentEntity.toUserConsent(): UserConsent = UserConsent(
    username = username,
    displayName = displayName,
    statusId = statusId,
    decisionUrl = decisionUrl
)
