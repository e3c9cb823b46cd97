/*
 * A single suspending sync operation that callers await until it completes.
 */
package app.sync


interface Syncer {
    /**
     * Suspend call yielding Unit; the Object result may be the suspension marker.
     */
    suspend fun sync()
}
