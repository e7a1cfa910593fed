package o3;

import android.content.Context;

/**
 * registerComponents does nothing here; subclasses override it when they need it.
 */
public abstract class d_2 implements f_2 {
    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {

    }
}
