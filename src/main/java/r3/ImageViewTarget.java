/*
 * A subclass's d puts a resource on the ImageView, and h calls d and keeps g pointing at the shown
 * resource when that resource is Animatable. onStart and onStop start and stop that animation. c,
 * i and j each clear the current resource through h(null) before setting a placeholder drawable.
 */
package r3;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
  /**
   * The resource currently shown, when animatable; null otherwise.
   */
  public Animatable g;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void c(Drawable drawable) {
    // Clears first, so the placeholder set next is not overwritten by d(null).
    h(null);
    ((ImageView) e).setImageDrawable(drawable);
  }

  @Override
  public void onStop() {
    Animatable animatable = this.g;
    if (animatable != null) {
      animatable.stop();
    }
  }

  @Override
  public void f(Z resource, com.bumptech.glide.request.transition.Transition<? super Z> transition) {
    // Every delivered resource goes through h, so an animatable one starts as soon as it is shown.
    h(resource);
  }

  // Sets the resource and starts it when it is animatable
  public final void h(Z resource) {
    // The view is updated before the animation starts; a non-animatable resource resets g, so onStop()
    // and onStart() never touch a stale animation.
    d(resource);
    if (resource instanceof Animatable) {
      (g = (Animatable) resource).start();
    } else {
      g = null;
    }
  }

  @Override
  public void i(Drawable drawable) {
    // The same order as c: clear, then set the drawable.
    h(null);
    ((ImageView) e).setImageDrawable(drawable);
  }

  @Override
  public void j(Drawable drawable) {
    f.a();
    // The stop must come before h(null), which drops the reference without stopping it.
    Animatable animatable = this.g;
    if (animatable != null) {
      animatable.stop();
    }
    h(null);
    ((ImageView) e).setImageDrawable(drawable);
  }

  @Override
  public void onStart() {
    // Only the resource that h recorded is restarted; after h(null) or a non-animatable resource,
    // g is null and nothing starts.
    Animatable animatable = this.g;
    if (animatable != null) {
      animatable.start();
    }
  }

  public abstract void d(Z resource);
}
