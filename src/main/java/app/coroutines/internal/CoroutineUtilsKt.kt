@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Boxes the exception the same way a failed Result does, so throwOnFailure recognizes the returned
 * value.
 */
public fun createFailure(exception: Throwable): Any = Result.Failure(exception)

/** Equality that accepts `null` on either side. */
public fun equalsNullable(first: Any?, second: Any?): Boolean {
    if (first === second) {
        return true
    }
    // The identity check above already covers both being null; equals is only called when both
    // sides are non-null.
    return first != null && second != null && first.equals(second)
}

public fun Any.classSimpleName(): String = javaClass.simpleName

/** An unambiguous identity-hash string, like the default Object.toString() would produce. */
public fun Any.describeHexIdentity(): String = Integer.toHexString(System.identityHashCode(this))

/**
 * Prefers the context's CoroutineExceptionHandler and falls back to the global handler when there
 * is none or when it throws.
 */
public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // The handler itself failed: report both exceptions to the global handler.
        if (t !== exception) {
            // The handler threw a different exception: that one becomes the cause, and the
            // original is kept as suppressed.
            val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
            wrapped.addSuppressed(exception)
            handleCoroutineExceptionImpl(context, wrapped)
            return
        }
        // The handler rethrew the same exception, so it is reported once, unwrapped.
        handleCoroutineExceptionImpl(context, exception)
        return
    }
    // If a handler is not present in the context, fallback to the global handler.
    handleCoroutineExceptionImpl(context, exception)
}

public fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    var newContext = this.coroutineContext + context
    // Use the default dispatcher when the context has no interceptor of its own
    if (newContext !== Dispatchers.Default && newContext[ContinuationInterceptor] == null) {
        newContext = newContext + Dispatchers.Default
    }
    // A lazy coroutine keeps the block to run when it is started; every other mode creates the
    // coroutine already active.
    val coroutine = if (start.isLazy) LazyStandaloneCoroutine(newContext, block) else StandaloneCoroutine(newContext, active = true)
    when (start) {
        CoroutineStart.DEFAULT -> {
            try {
                // A failure while starting completes the coroutine with that exception and is
                // still rethrown to the caller.
                block.createCoroutineUnintercepted(coroutine, coroutine).intercepted()
                    .resumeCancellableWith(Result.success(Unit), null)
            } catch (e: Throwable) {
                coroutine.resumeWith(Result.failure(e))
                throw e
            }
        }
        // Nothing runs here; the lazy coroutine holds the block until it is started.
        CoroutineStart.LAZY -> Unit
        CoroutineStart.ATOMIC -> {
            // Resumes without the cancellable check, so the block starts even if the job was
            // cancelled before this point.
            block.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resume(Unit)
        }
        CoroutineStart.UNDISPATCHED -> {
            // Runs the block in the caller's thread until its first suspension
            val value = try {
                val startContext = coroutine.context
                // Installs the coroutine's thread-context elements for the direct call; the
                // finally block restores them even when the block throws.
                val oldValue = updateThreadContext(startContext, null)
                try {
                    // Calls the suspend lambda directly, with the coroutine as both receiver and
                    // continuation.
                    @Suppress("UNCHECKED_CAST")
                    (block as (CoroutineScope, Continuation<Unit>) -> Any?).invoke(coroutine, coroutine)
                } finally {
                    restoreThreadContext(startContext, oldValue)
                }
            } catch (e: Throwable) {
                coroutine.resumeWith(Result.failure(e))
                return coroutine
            }
            // The block finished without suspending, so the coroutine is completed here; otherwise
            // it resumes itself later.
            if (value !== COROUTINE_SUSPENDED) {
                @Suppress("UNCHECKED_CAST")
                (coroutine as Continuation<Any?>).resumeWith(Result.success(value))
            }
        }
    }
    return coroutine
}

public fun Long.safeAdd(b: Long): Long {
    // Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE; both operands are positive and the
    // result is negative, so this throws.
    val result = this + b
    // Overflow iff both operands have the same sign and the result's sign is different
    if ((this xor result) < 0 && (this xor b) >= 0)
        throw ArithmeticException("The calculation caused an overflow: $this + $b")
    return result
}

public fun Long.toIntExact(): Int {
    // The bounds are Int.MIN_VALUE and Int.MAX_VALUE; 2147483648L throws here instead of
    // truncating to -2147483648.
    if (-2147483648 > this || this > 2147483647) {
        throw ArithmeticException("Value cannot fit in an int: $this")
    }
    return this.toInt()
}

/**
 * Throws the exception if this value is a failed result.
 */
public fun Any?.throwOnFailure() {
    // Only boxed failures throw; any other value, including null, passes through silently.
    if (this is Result.Failure) throw exception
}

/**
 * Describes a continuation for debugging: a [DispatchedContinuation] uses its own `toString`,
 * any other one is shown as `toString@hexIdentity`, or as `className@hexIdentity` when `toString` throws.
 */
fun Continuation<*>.describeContinuation(): String =
    when (this) {
        is DispatchedContinuation<*> -> toString() // this is more specific and shows the whole context chain, so use it
        else -> runCatching { "$this@${describeHexIdentity()}" }.getOrElse {
                "${this::class.java.name}@${describeHexIdentity()}"
            }
    }

/**
 * Both bounds are inclusive: a value equal to either bound passes.
 */
public fun checkValueBounds(field: org.joda.time.DateTimeField, value: Int, lowerBound: Int, upperBound: Int) {
    if (value < lowerBound || value > upperBound) {
        throw org.joda.time.IllegalFieldValueException(field.type, value, lowerBound, upperBound)
    }
}
