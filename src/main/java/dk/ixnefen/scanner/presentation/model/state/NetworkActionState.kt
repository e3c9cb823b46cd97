/*
 * Closed set of outcomes a network action can report; each one is a singleton object, so it is
 * compared by identity.
 */
package dk.ixnefen.scanner.presentation.model.state

sealed class NetworkActionState {
    object InProgress : NetworkActionState()
    object ActionError : NetworkActionState()
    object ActionSuccess : NetworkActionState()
    object ActionDeleteSuccess :  NetworkActionState()
    object ActionNoInternet :  NetworkActionState()
    object ActionNoProduceNormError:  NetworkActionState()
}
