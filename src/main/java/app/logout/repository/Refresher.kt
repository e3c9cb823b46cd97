/*
 * A single suspending refresh call with no result, which must be called from a coroutine.
 */
package app.logout.repository


interface Refresher {
    /**
     * Kotlin suspend signature: the Object result is either Unit or the coroutine suspension
     * marker.
     */
    suspend fun refresh()
}
