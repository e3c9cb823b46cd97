/*
 * Gets an authorization code the way a browser login would, then exchanges it through
 * AuthRepository. Both functions take objects from Koin and need a running StubServer.
 */
package app.auth

import app.data.auth.AuthRepository
import app.storage.SessionStore
import dk.ixnefen.core.model.DataResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent.get
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Base64

/**
 * Plays the browser: opens the stand-in server's authorize page with a PKCE challenge, its
 * verifier stored where the app keeps it, and returns the code from the page's redirect.
 */
fun authorizationCode(server: StubServer): String {
    // "verifier-" is 9 characters and %034d pads nanoTime to 34 digits, giving 43 in all, and each
    // call gets a new value.
    val verifier = "verifier-%034d".format(System.nanoTime())  // 43 characters, as PKCE asks
    get<SessionStore>(SessionStore::class.java).setLanguage(verifier)
    // The S256 challenge is the unpadded base64url form of the verifier's SHA-256 digest.
    val challenge = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
    val url = URL(server.baseUrl() + "/auth-provider.example/connect/authorize?client_id=c&response_type=code" +
            "&redirect_uri=https://signin-redirect.example/signin-oidc&state=s&code_challenge=$challenge&code_challenge_method=S256")
    // Redirects are not followed, so the code is read from the redirect's Location header, between
    // "code=" and the next "&" or the end; a response with no Location header makes this throw.
    val connection = (url.openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }
    return connection.getHeaderField("Location").substringAfter("code=").substringBefore("&")
}

/** Logs in as the login screen does: the authorize page's code exchanged through the app's AuthRepository. */
fun logIn(server: StubServer) = runBlocking {
    assertTrue(get<AuthRepository>(AuthRepository::class.java).refreshSession(authorizationCode(server)) is DataResult.Success)
}
