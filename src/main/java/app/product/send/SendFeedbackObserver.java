package app.product.send;

import androidx.fragment.app.FragmentActivity;

import app.profile.validation.ValidationResult;
import base.ui.util.Messages;
import dk.ixnefen.kemitjekapp.R;
import dk.ixnefen.scanner.presentation.products.send.SendProductFragment;

import l.p.u;

public final class SendFeedbackObserver<T> implements u {
    public final SendProductFragment fragment;

    public SendFeedbackObserver(SendProductFragment sendProductFragment) {
        this.fragment = sendProductFragment;
    }

    @Override // l.p.u
    public void a(Object o) {
        ValidationResult validationResult = (ValidationResult) o;
        FragmentActivity activity = this.fragment.getActivity();
        // Without a host activity there is nowhere to show a message, so the result is dropped.
        if (activity == null) {
            return;
        }
        if (validationResult != null) {
            // Ordinals 1, 2 and 3 give the name, email and phone errors. Ordinal 0, other values
            // and null fall through to the generic error. Reordering ValidationResult shifts these
            // messages.
            int ordinal = validationResult.ordinal();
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
}
