// Stand-in for the Kotlin stdlib's IntProgression under its shrunk name (ranges.a_2; the library's
// constructor is internal): e = first, f = last, iterated by IntProgressionIterator.
package ranges

open class a_2(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val e: Int = start
    val f: Int = endInclusive

    open fun isEmpty(): Boolean = if (step > 0) e > f else e < f

    override fun iterator(): Iterator<Int> = IntProgressionIterator(e, f, step)
}
