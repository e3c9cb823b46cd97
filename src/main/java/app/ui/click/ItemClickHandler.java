package app.ui.click;

import android.view.View;

/**
 * Handler for item click events in a list.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final BindingContract listener;
    public final int position;

    /**
     * The position is fixed here, so clicks report this index even if the list later shifts.
     */
    public ItemClickHandler(BindingContract listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    /**
     * Contract for item binding.
     */
    public interface BindingContract {
        void onItemClick(int position, View view);
    }

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }
}
