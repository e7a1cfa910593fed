/*
 * Extends Glide's LifecycleListener with a target contract: two methods take a SizeReadyCallback,
 * three take a Drawable, and f takes an R resource with its Transition. g takes a Request, and
 * getRequest returns one.
 */
package r3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface g_2<R> extends LifecycleListener {
  void a(SizeReadyCallback callback);

  void b(SizeReadyCallback callback);

  void c(Drawable drawable);

  void f(R resource, Transition<? super R> transition);

  void g(Request request);

  Request getRequest();

  void i(Drawable drawable);

  void j(Drawable drawable);
}
