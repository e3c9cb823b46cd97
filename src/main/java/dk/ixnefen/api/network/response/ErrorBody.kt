/*
 * Gson parse target for error bodies; only errorCode is read.
 */
package dk.ixnefen.api.network.response

data class ErrorBody(val errorCode: Int)
