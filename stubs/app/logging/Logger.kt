// Stand-in for the logging facade the code names `logging.Logger` (and `app.logging.Logger`):
// no registry serves it under that name; it is Timber's API, so each call hands on to Timber.
package logging

import timber.log.Timber

object Logger {
    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
}
