/*
 * UI outcome: Success with data, or one of three data-less objects that fit any UIResult<T>
 * because they are typed Nothing.
 */
package dk.ixnefen.base.model

sealed class UIResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : UIResult<T>()
    object Empty : UIResult<Nothing>()
    object NotValid : UIResult<Nothing>()
    object NoInternet : UIResult<Nothing>()
}
