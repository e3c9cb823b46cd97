/*
 * Abstract data binding for one farm row: it holds five text views, the root ConstraintLayout and
 * the Farm shown in mFarm, while a subclass supplies setFarm.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.ixnefen.core.model.farm.Farm;

public abstract class FarmItemBinding extends ViewDataBinding {

  public static final int DEFAULT_INDEX = 0;

  // component
  public final TextView areaView;
  public final ConstraintLayout rootLayout;
  public final TextView nameView;
  public final TextView numberView;
  public final TextView ownerView;
  public final TextView yearView;

  // property
  public Farm mFarm;

  public FarmItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView nameView, TextView numberView, Flow firstHeader, TextView areaView, Flow second, TextView ownerView, TextView yearView, ImageView checkedView) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.nameView = nameView;
    this.numberView = numberView;
    this.areaView = areaView;
    this.ownerView = ownerView;
    this.yearView = yearView;
  }

  /**
   * Left abstract, so a subclass decides how a new Farm reaches the text views.
   */
  public abstract void setFarm(Farm Farm);
}
