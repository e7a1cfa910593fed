/*
 * Read-only holder whose covariant value property may be computed later.
 */
package app.core.types

interface Lazy<out T> {
    val value: T
}
