package app.data.user;

import dk.ixnefen.core.model.DataResult;
import dk.ixnefen.core.model.user.User;

import kotlin.coroutines.Continuation;

public interface CurrentUserSource {
    /**
     * Yields the domain User, not the UserEntity from UserDataSource.
     */
    Object fetchCurrentUser(final Continuation<? super DataResult<User>> continuation);
}
