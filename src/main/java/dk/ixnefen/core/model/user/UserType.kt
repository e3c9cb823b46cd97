/*
 * Integer constants for user type ids, with -1 marking an unknown type.
 */
package dk.ixnefen.core.model.user

object UserType {
    const val UNKNOWN = -1
    const val FARMER = 1
    const val CONSULTANT = 2
}
