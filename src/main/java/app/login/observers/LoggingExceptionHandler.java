/*
 * Coroutine exception handler that prints each uncaught exception, prefixed with "Caught", to
 * standard output. It is built with the context key it registers under.
 */
package app.login.observers;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public LoggingExceptionHandler(CoroutineContext.Key key) {
      super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
      String msg = ("Caught " + exception);
      System.out.println(msg);

    }


  }
