/*
 * Turns a suspend Retrofit call into a DataResult. handleResponse runs the call and wraps a
 * successful body in Success. It sends HTTP 500 to get500Error, which reads a numeric code from
 * the error body, and turns any other status or any thrown exception into Error. The object keeps
 * no state between calls.
 */
package dk.ixnefen.api.network.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dk.ixnefen.core.model.DataResult
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type

object ResponseHandler {

    private const val INTERNAL_SERVER_ERROR = 500
    private const val NO_PN_CODE = 10100

    private const val NO_PN_ERROR = "no_pn_error"
    private const val ACCESS_FARM_ERROR = "access_farm_error"


    /**
     * Maps a 500 response to a no-PN error when the body carries [NO_PN_CODE],
     * otherwise to a farm access error.
     */
    private fun <T> get500Error(response: Response<T>) : DataResult<T> {
        val errorCode = getErrorCode(response.errorBody())
        // Example: an error body {"errorCode":10100} gives NoProduceNormError, while
        // {"errorCode":42}, a missing body or unparseable JSON gives AccessFarmError.
        return if (errorCode != NO_PN_CODE) {
            DataResult.AccessFarmError(IOException(ACCESS_FARM_ERROR))
        } else {
            DataResult.NoProduceNormError(IOException(NO_PN_ERROR))
        }
    }

    private fun  getErrorCode(errorBody : ResponseBody?): Int {
        // Stays 0 when the body is absent, empty or not parseable as ErrorBody, because every
        // parse exception is swallowed below.
        var errorCode = 0
        errorBody?.let { errorBody ->
            try {
                val type = object : TypeToken<ErrorBody>() {}.type
                run {
                    val error: ErrorBody = Gson().fromJson(errorBody.charStream(), type)
                    errorCode = error.errorCode
                }
            } catch (e: Exception) {}
        }
        return errorCode
    }

    suspend fun <T: Any>handleResponse(call: suspend ()-> Response<T>):DataResult<T>{
        try{
            val response = call()
            try {
                return if(response.isSuccessful){
                    // A successful response with a null body throws at !!, and the inner catch
                    // turns that into Error.
                    DataResult.Success(response.body()!!)
                } else if (response.code() == INTERNAL_SERVER_ERROR) {
                    get500Error(response)
                } else{
                    val error = IOException("Error Occurred during getting Api result")
                    DataResult.Error(error)
                }
            } catch (e: Exception) {
                return DataResult.Error(e)
            }
        }catch (e: Exception){
            return DataResult.Error(e)
        }
    }

}
