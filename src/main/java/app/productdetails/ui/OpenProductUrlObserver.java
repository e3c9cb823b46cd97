/*
 * Opens an external viewer for a product when a consumable event carrying its id arrives. An event
 * whose content was already handled, or a fragment that has no activity, leads to nothing.
 */
package app.productdetails.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.ui.base.ConsumableEvent;
import dk.ixnefen.kemitjekapp.R;

import androidx.lifecycle.Observer;

public final class OpenProductUrlObserver implements Observer {
    public final BaseProductDetailsFragment fragment;

    public OpenProductUrlObserver(BaseProductDetailsFragment baseProductDetailsFragment) {
        this.fragment = baseProductDetailsFragment;
    }

    @Override
    public void onChanged(Object o) {
        // Reading the content marks the event handled, so an observer that fires again for the
        // same event gets null and does nothing.
        Integer contentIfNotHandled = (Integer) ((ConsumableEvent) o).getContentIfNotHandled();
        if (contentIfNotHandled != null) {
            int productId = contentIfNotHandled.intValue();
            Fragment hostFragment = this.fragment;
            Activity activity = hostFragment.getActivity();
            if (activity != null) {
                // Opens the product's details page in an external viewer
                Intent intent = new Intent("android.intent.action.VIEW");
                // The product id fills the format argument of prod_details_url. If no installed
                // app can handle the view intent, startActivity throws.
                intent.setData(Uri.parse(hostFragment.getString(R.string.prod_details_url, Integer.valueOf(productId))));
                activity.startActivity(intent);
            }
        }
    }
}
