/*
 * Enumerates the scan phases: scanning, searching (also manual), found, and two not-found results.
 */
package dk.ixnefen.scanner.presentation.model.state

enum class ScanState {
    SCANNING,
    SEARCHING,
    SEARCHING_MANUAL,
    FOUND,
    NOT_FOUND,
    NOT_FOUND_REG_NO
}
