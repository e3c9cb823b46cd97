/*
 * Starts the manual search from the keyboard's done action and reports the event as handled only
 * when it does so.
 */
package app.scan.manual;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ManualSearchFragment fragment;

    public SearchEditorActionListener(ManualSearchFragment manualSearchFragment) {
        this.fragment = manualSearchFragment;
    }

    // Submits the search when the "done" action (6) is pressed on non-empty text
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CharSequence text;
        // A null view, null or empty text, or any other action returns false, which leaves the
        // editor to its default handling.
        if (!(textView == null || (text = textView.getText()) == null || text.length() <= 0 || actionId != EditorInfo.IME_ACTION_DONE)) {
            this.fragment.submitManualSearch();
            return true;
        }
        return false;
    }
}
