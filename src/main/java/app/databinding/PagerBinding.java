/*
 * Abstract base for the pager layout binding. It holds the anchor view, the ViewPager2 and the
 * progress layout, each set once by the constructor from views the implementation has mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {
    public final View anchorView;
    public final ViewPager2 pager;
    public final LinearLayout progressLayout;

    public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount, View anchorView, ViewPager2 pager, LinearLayout progressLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorView = anchorView;
        this.pager = pager;
        this.progressLayout = progressLayout;
    }
}
