/*
 * A one-method callback; the implementer decides how the switch to the scanner happens.
 */
package app

/**
 * Moves the main screen on from the initial sync to the scanner tabs.
 */
interface ScannerNavigator {
    fun navToScanner()
}
