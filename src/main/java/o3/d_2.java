package o3;

import android.content.Context;

/**
 * b does nothing here; subclasses override it when they need it.
 */
public abstract class d_2 implements f_2 {
    @Override
    public void b(Context context, com.bumptech.glide.Glide clientConfig, com.bumptech.glide.Registry responseCallback) {

    }
}
