package network

import retrofit2.Retrofit

/**
 * The one place every Retrofit base URL goes through. By default a URL stays as written; the
 * setting `api.server` (a system property, e.g. `http://127.0.0.1:8080`) points them all at that
 * server instead, the original host becoming the first path segment
 * (`https://api.example/mist/` -> `http://127.0.0.1:8080/api.example/mist/`).
 */
object ApiClient {
    const val SERVER_SETTING = "api.server"

    @JvmStatic
    fun newBuilder(url: String): Retrofit.Builder {
        val server = System.getProperty(SERVER_SETTING)
        val rest = url.substringAfter("://").let { if (it.contains('/')) it else "$it/" }
        val base = if (server.isNullOrEmpty()) url else server.trimEnd('/') + "/" + rest
        return Retrofit.Builder().baseUrl(base)
    }
}
