package r3;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class d_2 extends e_2 {
  public d_2(ImageView view) {
    super(view);
  }

  @Override
  public void d(Object resource) {
    // h(null) reaches here, and setImageDrawable(null) clears the view.
    Drawable drawable = (Drawable) resource;
    ((ImageView) e).setImageDrawable(drawable);
  }
}
