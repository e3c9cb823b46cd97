/*
 * Sends each request with its "{auth_token}" placeholder Authorization header replaced by the
 * stored value, or removed if nothing is stored. On a 401 it loads a new token from the remote
 * source, using the stored token value, and saves it. It then rebuilds the request from the
 * original and retries once. If no new token comes back, the 401 response is returned as it is.
 * The header is read from the store each time it is built, so the retry uses whatever the store
 * holds after saving.
 */
package app.auth.interceptor

import app.data.remote.TokenDataSource
import app.storage.TokenStore
import dk.ixnefen.api.datasource.model.toToken
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class AuthInterceptor(
    private val tokenDataSource: TokenStore,
    private val tokenRemoteDataSource: TokenDataSource
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Try the request
        val originalRequest = chain.request()
        val authorisedBuilder = originalRequest.newBuilder()
        addAuthHeader(
            originalRequest,
            authorisedBuilder
        )
        val response = chain.proceed(authorisedBuilder.build())
        // check if token is expired
        if (response.code == 401) {
            // This call blocks the interceptor thread until the remote source returns a token or
            // null.
            val refresh = tokenRemoteDataSource.loadToken(tokenDataSource.getTokenValue())
            if (refresh != null) {
                tokenDataSource.saveToken(refresh.toToken())
            } else {
                return response
            }
            val refreshedAuthorisedBuilder = originalRequest.newBuilder()
            addAuthHeader(
                originalRequest,
                refreshedAuthorisedBuilder
            )
            // The first response is closed before retrying so its body is released. Only one retry
            // happens, even if the second call also gets 401.
            response.close()
            return chain.proceed(refreshedAuthorisedBuilder.build())
        }
        return response
    }

    // Replaces the placeholder Authorization header with the stored token, or drops it when no token is stored
    private fun addAuthHeader(originalRequest: Request, builder: Request.Builder) {
        val headerPlaceHolderValues = originalRequest.headers("Authorization")
        if (headerPlaceHolderValues.isNotEmpty()) {
            headerPlaceHolderValues.forEach { headerValue: String ->
                when (headerValue) {
                    "{auth_token}" -> {
                        val realTokenValue = tokenDataSource.getTokenType()
                        if (realTokenValue.isNotEmpty()) {
                            builder.header(
                                "Authorization",
                                realTokenValue
                            )
                        } else {
                            builder.removeHeader("Authorization")
                        }
                    }
                }
            }
        }
    }
}
