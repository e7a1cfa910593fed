/*
 * Shows Drawable resources with setImageDrawable; everything else is inherited from
 * ImageViewTarget.
 */
package r3;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageViewTarget extends ImageViewTarget {
  public DrawableImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * A resource that is not a Drawable makes the cast throw ClassCastException.
   */
  @Override
  public void d(Object resource) {
    // h(null) reaches here, and setImageDrawable(null) clears the view.
    Drawable drawable = (Drawable) resource;
    ((ImageView) e).setImageDrawable(drawable);
  }
}
