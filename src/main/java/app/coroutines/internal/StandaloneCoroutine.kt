/*
 * Two coroutine types for a custom launch share one exception rule: the base class sends any
 * exception that ends its job to the context's handler. The lazy subclass builds its block's
 * coroutine when it is constructed but runs it only when the job is started.
 */
package app.coroutines.internal

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * The coroutine launchCoroutine starts (kotlinx-coroutines keeps its own file-private): an uncaught
 * exception goes to handleCoroutineException, that is to the context's handler.
 */
@OptIn(InternalCoroutinesApi::class)
internal open class StandaloneCoroutine(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<Unit>(parentContext, initParentJob = true, active = active) {
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        // Returning true marks the exception as handled, so the job does not pass it any further.
        return true
    }
}

/** A LAZY launch: its block starts when the job is started. */
@OptIn(InternalCoroutinesApi::class)
internal class LazyStandaloneCoroutine(parentContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit) :
    StandaloneCoroutine(parentContext, active = false) {
    /**
     * The block is created unintercepted, with this coroutine as both receiver and completion, so
     * building it neither dispatches nor runs any of the block.
     */
    private val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        // Interception wraps the continuation in the context's dispatcher, so the first resume
        // runs the block there rather than on the thread that started the job.
        continuation.intercepted().resumeWith(Result.success(Unit))
    }
}
