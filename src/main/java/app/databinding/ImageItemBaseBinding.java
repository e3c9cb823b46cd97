package app.databinding;

import android.view.View;
import android.widget.ImageView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import dk.ixnefen.kemitjekapp.R;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for an image item with two view references set once. It declares no bound variables.
 */
public abstract class ImageItemBaseBinding extends ViewDataBinding  {

  public static final int DEFAULT_TYPE = 0;

  public final ImageView image;
  public final ShapeableImageView photo;

  public ImageItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ShapeableImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.photo = photo;
  }


  /** Inflates item_feedback_image and binds it, as the generated binding classes do. */
  public static ImageItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_feedback_image, root, attachToRoot);
  }

  /** The photo under the name of its id in item_feedback_image, as the image adapter calls it. */
  public ShapeableImageView getImageView() {
    return photo;
  }
}
