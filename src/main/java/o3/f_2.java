package o3;

import android.content.Context;

/**
 * Deprecated. Implementations receive a context, a client config and a response callback.
 */
@Deprecated
public interface f_2 {
    void b(
            Context context,
            u2.b_2 clientConfig,
            u2.f_2 responseCallback
    );
}
