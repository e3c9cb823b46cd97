package app.storage;

import dk.ixnefen.core.model.user.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserPersister {

  /**
   * A Kotlin suspend function called from Java; the continuation receives the result.
   */
  Object persistUser(User user, Continuation<? super Unit> continuation);

  User getCurrentUser();
}
