package app.data.auth.local;

import dk.ixnefen.api.datasource.model.TokenEntity;
import dk.ixnefen.core.model.DataResult;

import kotlin.coroutines.Continuation;

/**
 * Mirrors AuthRepository's session methods but has no getCurrentUser.
 */
public interface AuthLocalDataSource {
    boolean isLoggedIn();

    String getRefreshToken();

    String getAccessToken();

    Object refreshSession(final String refreshToken, final Continuation<? super DataResult<TokenEntity>> continuation);
}
