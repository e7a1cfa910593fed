/*
 * An abstract Glide target that reports a fixed size and keeps the Request attached to it, while
 * the drawable and lifecycle callbacks are no-ops that subclasses may override. When a is called,
 * it immediately calls onSizeReady with Integer.MIN_VALUE for both width and height, which is
 * Glide's Target.SIZE_ORIGINAL. Because b is empty, no size callback is ever held.
 */
package r3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.SizeReadyCallback;

import com.bumptech.glide.util.Util;

public abstract class c_2<T> implements g_2<T> {
  /**
   * Set through g and returned by getRequest; it stays null until g is called.
   */
  public Request g;
  public final int e;
  public final int f;

  public c_2() {
    // Both dimensions are fixed at Integer.MIN_VALUE; construction fails if Util.isValidDimensions rejects that
    // pair.
    if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
    }
    e = Integer.MIN_VALUE;
    f = Integer.MIN_VALUE;
  }

  @Override
  public final void a(SizeReadyCallback sizeReadyCallback) {
    // The callback is cast to SingleRequest, so passing any other SizeReadyCallback implementation
    // throws ClassCastException.
    int width = this.e;
    int height = this.f;
    ((SingleRequest) sizeReadyCallback).onSizeReady(width, height);
  }

  @Override
  public final void g(Request request) {
    this.g = request;
  }

  @Override
  public final Request getRequest() {
    return g;
  }

  @Override
  public final void b(SizeReadyCallback sizeReadyCallback) {
  }

  @Override
  public void c(Drawable drawable) {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void i(Drawable drawable) {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onDestroy() {
  }
}
