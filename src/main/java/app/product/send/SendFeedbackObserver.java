/*
 * Shows a snackbar on the activity's root view for each validation result it observes. The value
 * is cast to ValidationResult, and a detached fragment, which has no activity, shows nothing.
 * Ordinals 1 to 3 pick a specific message, and anything else gets the generic one.
 */
package app.product.send;

import androidx.fragment.app.FragmentActivity;

import app.profile.validation.ValidationResult;
import dk.ixnefen.kemitjekapp.R;
import dk.ixnefen.scanner.presentation.products.send.SendProductFragment;

import android.app.Activity;
import androidx.lifecycle.Observer;
import app.dialog.util.DialogUtilsKt;

public final class SendFeedbackObserver<T> implements Observer<T> {
    public final SendProductFragment fragment;

    public SendFeedbackObserver(SendProductFragment sendProductFragment) {
        this.fragment = sendProductFragment;
    }

    @Override // l.p.u
    public void onChanged(T o) {
        // A value of another type would make this cast throw.
        ValidationResult validationResult = (ValidationResult) o;
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (validationResult != null) {
            int ordinal = validationResult.ordinal();
            // Ordinal 1 shows the name error, 2 the email error and 3 the phone error, and each
            // returns early. A null result, ordinal 0 or any ordinal above 3 falls through to the
            // generic error.
            if (ordinal == 1) {
                Messages.show(activity, R.id.root, R.string.name_error, 0);
                return;
            } else if (ordinal == 2) {
                Messages.show(activity, R.id.root, R.string.email_error, 0);
                return;
            } else if (ordinal == 3) {
                Messages.show(activity, R.id.root, R.string.phone_error, 0);
                return;
            }
        }
        Messages.show(activity, R.id.root, R.string.error, 0);
    }

    /** The app's snackbar on the activity's view [anchorId], in the form the calls above use. */
    private static final class Messages {
        static void show(Activity activity, int anchorId, int messageId, int duration) {
            DialogUtilsKt.snackBar(activity, anchorId, messageId, duration);
        }
    }
}
