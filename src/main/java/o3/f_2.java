package o3;

import android.content.Context;

/**
 * Deprecated. Implementations receive a context, a client config and a response callback.
 */
@Deprecated
public interface f_2 {
    void b(
            Context context,
            com.bumptech.glide.Glide clientConfig,
            com.bumptech.glide.Registry responseCallback
    );
}
