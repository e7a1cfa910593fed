package r3;

import android.graphics.drawable.Drawable;

import n3.i_2;

/**
 * Contract implemented directly by a_2 and c_2.
 */
public interface g_2<R> extends i_2 {
  void a(f_2 callback);

  void b(f_2 callback);

  void c(Drawable drawable);

  void f(R resource, s3.b_2<? super R> transition);

  void g(q3.c_2 request);

  q3.c_2 getRequest();

  void i(Drawable drawable);

  void j(Drawable drawable);
}
