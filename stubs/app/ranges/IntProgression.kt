// Stand-in for the Kotlin stdlib's IntProgression (the library's constructor is internal), iterated by
// IntProgressionIterator.
package ranges

open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val first: Int = start
    /**
     * Set to endInclusive as given, where Kotlin's IntProgression rounds last to the final element
     * the step reaches and rejects a zero step.
     */
    val last: Int = endInclusive

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): Iterator<Int> = IntProgressionIterator(first, last, step)
}
