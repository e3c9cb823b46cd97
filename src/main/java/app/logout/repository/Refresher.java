package app.logout.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Refresher {
    /**
     * Kotlin suspend signature: the Object result is either Unit or the coroutine suspension
     * marker.
     */
    Object refresh(
            Continuation<? super Unit> continuation
    );
}
