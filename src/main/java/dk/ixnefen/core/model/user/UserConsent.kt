/*
 * One consent entry; only statusId and decisionUrl lack defaults.
 */
package dk.ixnefen.core.model.user

data class UserConsent(
    val username: String = "",
    val displayName: String? = "",
    val statusId: Int,
    val decisionUrl: String?
)
