/*
 * Serializable result type that stores a failure as a Failure wrapper around a throwable;
 * exceptionOrNull gets the exception back from any value.
 */
package app.core.types

import java.io.Serializable

class Result<out T> : Serializable {
    class Failure(val exception: Throwable) : Serializable {
        override fun equals(other: Any?) = other is Failure && exception == other.exception
        override fun hashCode() = exception.hashCode()
        override fun toString() = "Failure($exception)"
    }
    companion object {
        fun exceptionOrNull(value: Any?): Throwable? = if (value is Failure) value.exception else null
    }
}
