package app.navigation;

import androidx.fragment.app.FragmentActivity;

/**
 * Implementations choose the next destination; callers pass the activity that is currently
 * showing.
 */
public interface ActivityNavigator {

  /**
   * Navigates onward from the supplied activity.
   *
   * @param activity the current activity
   */
  void navigate(FragmentActivity activity);
}
