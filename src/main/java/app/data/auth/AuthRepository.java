package app.data.auth;

import dk.ixnefen.api.datasource.model.TokenEntity;
import dk.ixnefen.core.model.DataResult;
import dk.ixnefen.core.model.user.User;

import kotlin.coroutines.Continuation;

public interface AuthRepository {
    boolean isLoggedIn();

    String getRefreshToken();

    String getAccessToken();

    Object refreshSession(final String refreshToken, final Continuation<? super DataResult<TokenEntity>> continuation);

    /**
     * Yields the domain User, whereas UserDataSource hands back a UserEntity.
     */
    Object getCurrentUser(final Continuation<? super DataResult<User>> continuation);
}
