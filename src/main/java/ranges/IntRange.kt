package ranges

import ranges.a_2

/**
 * A range of values of type `Int`.
 */
public class IntRange(start: Int, endInclusive: Int) : a_2(start, endInclusive, 1) {
    /**
     * Empty ranges are all equal whatever their bounds, so 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean =
            other is IntRange && (isEmpty() && other.isEmpty() ||
                    e == other.e && f == other.f)

    /**
     * Every empty range hashes to -1 so hashing agrees with equals.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * e + f

    override fun isEmpty(): Boolean = e > f

    override fun toString(): String = "$e..$f"

    companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
