package o3;

import android.content.Context;

/**
 * Deprecated. Implementations receive a context, the Glide instance and its registry.
 */
@Deprecated
public interface f_2 {
    void registerComponents(
            Context context,
            com.bumptech.glide.Glide glide,
            com.bumptech.glide.Registry registry
    );
}
