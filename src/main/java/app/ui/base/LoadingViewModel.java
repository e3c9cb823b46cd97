package app.ui.base;

import kotlinx.coroutines.CoroutineExceptionHandler;

import l.p.c0;
import l.p.t;

/**
 * Holds a loading flag that starts FALSE, and a coroutine error handler.
 */
public class LoadingViewModel extends c0 {
  public final t<Boolean> loading = new t<Boolean>(Boolean.FALSE);
  /**
   * Add errorHandler to a coroutine context so that failures reach loading.
   */
  public final CoroutineExceptionHandler errorHandler = new LoadingErrorHandler(CoroutineExceptionHandler.a.a, this);
}
