/*
 * Represents an operation outcome as success data or one of three error kinds, each carrying its
 * exception.
 */
package dk.ixnefen.core.model

sealed class DataResult<out T> {
    /**
     * Data must be non-null, as T is bounded by Any.
     */
    data class Success<T : Any> (val data: T) : DataResult<T>()
    data class Error(val exception: Exception) : DataResult<Nothing>()
    data class AccessFarmError(val exception: Exception) : DataResult<Nothing>()
    data class NoProduceNormError(val exception: Exception) : DataResult<Nothing>()
}
