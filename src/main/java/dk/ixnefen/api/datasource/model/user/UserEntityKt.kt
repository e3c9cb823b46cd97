@file:JvmName("UserEntityKt")

package dk.ixnefen.api.datasource.model.user

import dk.ixnefen.core.model.user.User

/**
 * name is taken from username and email from fullName; a null in either becomes an empty string.
 */
fun UserEntity.toUser(): User = User(
    consentList = consentList.map { userConsentEntity -> userConsentEntity.toUserConsent() },
    typeId = typeId,
    hasKemiTjekSubscription = hasKemiTjekSubscription,
    name = username ?: "",
    email = fullName ?: ""
)
