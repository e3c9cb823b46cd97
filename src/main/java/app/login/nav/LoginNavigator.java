/*
 * Declares a step that opens the main screen from a given activity.
 */
package app.login.nav;

import androidx.fragment.app.FragmentActivity;

public interface LoginNavigator {
  void openMainScreen(FragmentActivity activity);
}
