/*
 * View model base with a loading flag that starts at false, plus a coroutine exception handler
 * that resets that flag on failure.
 */
package app.ui.base;

import kotlinx.coroutines.CoroutineExceptionHandler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class LoadingViewModel extends ViewModel {
  public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>(Boolean.FALSE);
  public final CoroutineExceptionHandler errorHandler = new LoadingErrorHandler(CoroutineExceptionHandler.Key, this);
}
