/*
 * Returns a Retrofit.Builder with only its base URL and callback executor set.
 */
package network

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit

/**
 * The one place every Retrofit base URL goes through. By default a URL stays as written; the
 * setting `api.server` (a system property, e.g. `http://127.0.0.1:8080`) points them all at that
 * server instead, the original host becoming the first path segment
 * (`https://api.example/mist/` -> `http://127.0.0.1:8080/api.example/mist/`).
 * Callbacks run on the main thread, as Retrofit runs them on Android; on a JVM host (Robolectric)
 * it would run them on OkHttp's threads, where the callbacks' view changes fail.
 */
object ApiClient {
    const val SERVER_SETTING = "api.server"

    @JvmStatic
    fun newBuilder(url: String): Retrofit.Builder {
        val server = System.getProperty(SERVER_SETTING)
        // rest is the url without its scheme. If it has no '/' at all, as with a bare host, one is
        // appended so the joined base ends in '/', which Retrofit's baseUrl requires. A url
        // without "://" is kept whole.
        val rest = url.substringAfter("://").let { if (it.contains('/')) it else "$it/" }
        val base = if (server.isNullOrEmpty()) url else server.trimEnd('/') + "/" + rest
        // Each callback is posted through a new Handler on the main looper.
        return Retrofit.Builder().baseUrl(base).callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
    }
}
