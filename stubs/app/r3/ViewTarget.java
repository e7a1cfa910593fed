// Stand-in for Glide's ViewTarget, the base of r3's ImageView targets (the copies in r3 keep their
// own shrunk Target interface, g_2, so Glide's ViewTarget cannot stand behind them): the view in `e`, its size determination in `f`, and the request it holds.
package r3;

import android.view.View;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewTarget<T extends View, Z> extends a_2<Z> {
    public final T e;
    public final SizeDeterminer f;
    private Request request;

    public ViewTarget(T view) {
        this.e = view;
        this.f = new SizeDeterminer(view);
    }

    /** Waits for the view's layout size and hands it to the callbacks. */
    public static final class SizeDeterminer {
        private final View view;
        final List<SizeReadyCallback> callbacks = new ArrayList<>();

        SizeDeterminer(View view) {
            this.view = view;
        }

        /** Forgets the callbacks (the target was cleared). */
        public void a() {
            callbacks.clear();
        }

        void getSize(SizeReadyCallback callback) {
            // Uses the view's full size, where Glide's SizeDeterminer subtracts padding and waits
            // on a pre-draw listener.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                callback.onSizeReady(view.getWidth(), view.getHeight());
            } else if (!callbacks.contains(callback)) {
                callbacks.add(callback);
                view.post(() -> {
                    if (callbacks.remove(callback) && view.getWidth() > 0 && view.getHeight() > 0) {
                        callback.onSizeReady(view.getWidth(), view.getHeight());
                    }
                });
            }
        }
    }

    @Override
    public void a(SizeReadyCallback callback) {
        f.getSize(callback);
    }

    @Override
    public void b(SizeReadyCallback callback) {
        f.callbacks.remove(callback);
    }

    @Override
    public void g(Request request) {
        // Kept in a field, where Glide's ViewTarget stores the request as a tag on the view.
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }
}
