/*
 * Coroutine exception handler for a LoadingViewModel. On an uncaught exception it sets the model's
 * loading flag back to false, so the indicator stops, and logs the exception under the tag
 * "Loading error".
 */
package app.ui.base;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoadingErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

  public final LoadingViewModel viewModel;

  public LoadingErrorHandler(CoroutineContext.Key key, LoadingViewModel viewModel) {
    super(key);
    this.viewModel = viewModel;
  }

  @Override
  public void handleException(CoroutineContext context, Throwable exception) {
    viewModel.loading.setValue(Boolean.FALSE);
    Log.e("Loading error", "Caught " + exception);

  }
}
