/*
 * Abstract binding for the feedback image item, holding its image view and delete button. inflate
 * creates it from item_feedback_image through DataBindingUtil, which returns the concrete subclass
 * registered for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import dk.ixnefen.kemitjekapp.R;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageItemBaseBinding extends ViewDataBinding  {

  public static final int DEFAULT_TYPE = 0;

  public final ImageView deleteBtn;
  public final ShapeableImageView imageView;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout observes nothing.
   */
  public ImageItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteBtn, ShapeableImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.imageView = imageView;
  }

  /** Inflates item_feedback_image and binds it, as the generated binding classes do. */
  public static ImageItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_feedback_image, root, attachToRoot);
  }

}
