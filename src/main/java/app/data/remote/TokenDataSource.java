package app.data.remote;

import dk.ixnefen.api.datasource.model.TokenEntity;
import dk.ixnefen.core.model.DataResult;

import kotlin.coroutines.Continuation;

public interface TokenDataSource {

    /**
     * Unlike login and register, loadToken returns directly and takes no continuation.
     */
    TokenEntity loadToken(final String id);

    Object login(final String userName, final Continuation<? super DataResult<TokenEntity>> continuation);

    Object register(final String userName, final Continuation<? super DataResult<TokenEntity>> continuation);
}
