package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the anchor view, the pager and the progress layout. The root view is kept by the subclass.
 */
public abstract class PagerBinding extends ViewDataBinding {
    public final View anchorView;
    public final ViewPager2 pager;
    public final LinearLayout progressLayout;

    public PagerBinding(Object obj, View view, int i, View view2, ViewPager2 viewPager2, LinearLayout linearLayout) {
        super(obj, view, i);
        this.anchorView = view2;
        this.pager = viewPager2;
        this.progressLayout = linearLayout;
    }
}
