package app.sync4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Syncer {
    /**
     * Suspend call yielding Unit; the Object result may be the suspension marker.
     */
    Object sync(Continuation<? super Unit> continuation);
}
