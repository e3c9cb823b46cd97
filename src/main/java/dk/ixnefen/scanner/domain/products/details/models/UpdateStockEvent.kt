/*
 * Carries a new quantity for an existing stock, found by its id.
 */
package dk.ixnefen.scanner.domain.products.details.models

data class UpdateStockEvent(val stockId: Int, val quantity: Double)
