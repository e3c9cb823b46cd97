package dk.ixnefen.api.network.response

import dk.ixnefen.core.model.DataResult
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class ResponseHandlerTest {

    private fun error(code: Int, body: String) =
        Response.error<String>(code, body.toResponseBody("application/json".toMediaType()))

    @Test
    fun errorStatusesMapToTheirResults() = runBlocking {
        assertTrue(ResponseHandler.handleResponse { error(404, "{}") } is DataResult.Error)
        assertTrue(ResponseHandler.handleResponse { error(500, "{\"errorCode\":10100}") } is DataResult.NoProduceNormError)
        assertTrue(ResponseHandler.handleResponse { error(500, "{\"errorCode\":7}") } is DataResult.AccessFarmError)
        assertTrue(ResponseHandler.handleResponse { error(500, "not json") } is DataResult.AccessFarmError)
        assertTrue(ResponseHandler.handleResponse { Response.success<String>(204, null) } is DataResult.Error)
        assertTrue(ResponseHandler.handleResponse<String> { throw java.io.IOException("offline") } is DataResult.Error)
    }
}
