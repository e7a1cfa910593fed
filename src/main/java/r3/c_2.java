package r3;

import android.graphics.drawable.Drawable;

import q3.i_2;

import u3.j_2;

public abstract class c_2<T> implements g_2<T> {
  public q3.c_2 g;
  public final int e;
  public final int f;

  public c_2() {
    // Both dimensions are fixed at Integer.MIN_VALUE; construction fails if j_2.j rejects that
    // pair.
    if (!j_2.j(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
    }
    e = Integer.MIN_VALUE;
    f = Integer.MIN_VALUE;
  }

  @Override
  public final void a(f_2 sizeReadyCallback) {
    int width = this.e;
    int height = this.f;
    ((i_2) sizeReadyCallback).b(width, height);
  }

  @Override
  public final void g(q3.c_2 request) {
    this.g = request;
  }

  @Override
  public final q3.c_2 getRequest() {
    return g;
  }

  @Override
  public final void b(f_2 sizeReadyCallback) {
  }

  @Override
  public void c(Drawable drawable) {
  }

  @Override
  public void e() {
  }

  @Override
  public void i(Drawable drawable) {
  }

  @Override
  public void k() {
  }

  @Override
  public void l() {
  }
}
