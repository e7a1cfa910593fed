/*
 * Singleton whose text form matches the standard Kotlin unit value.
 */
package app.core.types

object Unit {
    override fun toString() = "kotlin.Unit"
}
