/*
 * Builds form-style token request bodies and posts them through AuthApi. Login exchanges an
 * authorization code and refresh resends a refresh token; both go through postToken and come back
 * as a DataResult, while loadToken makes a blocking call that returns the entity or null. Every
 * body carries the same redirect URI, client id and code verifier, the verifier being read from
 * the preference holder's stored value.
 */
package app.auth.datasource.remote

import app.auth.prefs.PreferenceHolder
import app.data.remote.TokenDataSource
import dk.ixnefen.api.datasource.model.TokenEntity
import dk.ixnefen.api.network.auth.AuthApi
import dk.ixnefen.api.network.response.ResponseHandler
import dk.ixnefen.core.model.DataResult
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType

internal class AuthRemoteDataSource(
    private val authApi: AuthApi,
    private val pkceUtil: PreferenceHolder
) : TokenDataSource {

 private val redirectUri: String = "https://app.example/signin-oidc"
 private val clientId: String = "YOUR_CLIENT_ID"

    override suspend fun login(code: String?): DataResult<TokenEntity> {
        // The verifier is read from the preference holder at each call rather than cached here; a
        // null code appears in the body as the text null.
        val codeVerifier = pkceUtil.preferenceManager.getLanguage()
        val body = "grant_type=authorization_code" +
                "&code=$code" +
                "&redirect_uri=$redirectUri" +
                "&client_id=$clientId" +
                "&code_verifier=$codeVerifier"

        return postToken(body)
    }

    /**
     * Shared by refresh and loadToken so both send the same refresh_token grant, including the
     * stored code verifier; a null token appears as the text null.
     */
    private fun buildRefreshBody(token: String?): String {
        return "grant_type=refresh_token" +
                "&refresh_token=$token" +
                "&redirect_uri=$redirectUri" +
                "&client_id=$clientId" +
                "&code_verifier=${pkceUtil.preferenceManager.getLanguage()}"
    }

    override suspend fun refresh(token: String?): DataResult<TokenEntity> {
        val body = buildRefreshBody(token)
        return postToken(body)
    }

    override fun loadToken(token: String): TokenEntity? {
        val body = buildRefreshBody(token)
        val requestBody = body.toRequestBody("text/plain".toMediaType())
        return try {
            // execute() blocks the calling thread, unlike the suspend path through postToken; both
            // a thrown exception and an unsuccessful response yield null.
            val response = authApi.refreshTokenCall(requestBody).execute()
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun postToken(body: String): DataResult<TokenEntity> {
        val requestBody = body.toRequestBody("text/plain".toMediaType())
        return ResponseHandler.handleResponse { authApi.getAuthToken(requestBody) }
    }

}
