package app.data.remote;

import dk.ixnefen.api.datasource.model.user.UserEntity;
import dk.ixnefen.core.model.DataResult;

import kotlin.coroutines.Continuation;

public interface UserDataSource {
    /**
     * Suspending call; the user entity arrives wrapped in a DataResult.
     */
    Object getCurrentUser(final Continuation<? super DataResult<UserEntity>> continuation);
}
