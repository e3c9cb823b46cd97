/*
 * Four-value status for sending a product: idle, sending, success or fail.
 */
package dk.ixnefen.scanner.presentation.model.state

enum class SendProductState {
    IDLE,
    SENDING,
    SUCCESS,
    FAIL
}
