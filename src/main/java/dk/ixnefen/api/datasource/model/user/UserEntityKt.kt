@file:JvmName("UserEntityKt")

package dk.ixnefen.api.datasource.model.user

import dk.ixnefen.core.model.user.User

/**
 * A null username or fullName becomes an empty string.
 */
fun UserEntity.toUser(): User = User(
    consentList = consentList.map { userConsentEntity -> userConsentEntity.toUserConsent() },
    typeId = typeId,
    hasKemiTjekSubscription = hasKemiTjekSubscription,
    username = username ?: "",
    fullName = fullName ?: ""
)
