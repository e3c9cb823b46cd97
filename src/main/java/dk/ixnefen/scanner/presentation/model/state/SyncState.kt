/*
 * Status of a sync: in progress, failed, succeeded, or no connection.
 */
package dk.ixnefen.scanner.presentation.model.state

enum class SyncState {
    SYNCING,
    ERROR,
    SUCCESS,
    NO_CONNECTION
}
