// Stand-in for the Kotlin stdlib's internal marker that SynchronizedLazy (a copy of the stdlib's
// lazy) holds until its value is computed.
package app.core.types

internal object UninitializedValue
