package app.databinding;

import android.view.View;
import android.widget.ImageView;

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

}
