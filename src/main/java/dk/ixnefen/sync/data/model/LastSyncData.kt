/*
 * Holds an item count together with the last update date as a string.
 */
package dk.ixnefen.sync.data.model

data class LastSyncData(
    val itemCount: Int,
    val lastUpdateDate: String
)
