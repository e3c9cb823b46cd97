/*
 * Serializable product summary; stockId defaults to zero when the caller leaves it out.
 */
package dk.ixnefen.scanner.presentation.model

import java.io.Serializable

data class ShortProductInfo(
    val stockId: Int = 0,
    val productId: Int,
    val offRegNo: String,
    val packageSize: Double,
    val eAN13Code: String,
    val productHash: Int) : Serializable
