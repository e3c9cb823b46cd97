/*
 * Farm-access reply holding a success flag, an optional farm and error text.
 */
package dk.ixnefen.api.datasource.model

data class FarmAccessResponseEntity(
    val success: Boolean = false,
    val result: FarmEntity? = null,
    val error: String = ""
)
