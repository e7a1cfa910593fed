/*
 * Unchecked exception, open for subclassing, with empty or message-and-cause constructors.
 */
package app.core.types

open class ValueException : RuntimeException {
    constructor() : super()
    constructor(message: String, cause: Throwable) : super(message, cause)
}
