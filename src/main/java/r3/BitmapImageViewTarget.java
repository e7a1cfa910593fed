/*
 * Shows Bitmap resources with setImageBitmap; the rest of the target's behaviour comes from
 * ImageViewTarget.
 */
package r3;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget extends ImageViewTarget {
  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Any resource other than a Bitmap or null makes the cast throw ClassCastException.
   */
  @Override
  public void d(Object resource) {
    // h(null) reaches here, and a null cast succeeds, clearing the bitmap.
    Bitmap bitmap = (Bitmap) resource;
    ((ImageView) e).setImageBitmap(bitmap);
  }
}
