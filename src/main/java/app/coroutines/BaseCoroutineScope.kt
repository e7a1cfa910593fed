package app.coroutines

import kotlinx.coroutines.CoroutineScope

/** Base for components that act as their own coroutine scope. */
abstract class BaseCoroutineScope : CoroutineScope
