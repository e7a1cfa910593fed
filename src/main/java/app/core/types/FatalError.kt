/*
 * Error subclass for unrecoverable failures, built from a message with an optional cause.
 */
package app.core.types

class FatalError : Error {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
