// Stand-in for the Kotlin stdlib's internal AbstractPlatformRandom: a kotlin.random.Random drawing its
// bits from the java.util.Random that impl gives.
package random

abstract class AbstractPlatformRandom : kotlin.random.Random() {
    abstract val impl: java.util.Random

    override fun nextBits(bitCount: Int): Int = (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    /**
     * Only this and nextBits reach impl; the stdlib class also sends nextLong, nextDouble,
     * nextBytes and the bounded nextInt to impl, which here use Random's defaults.
     */
    override fun nextInt(): Int = impl.nextInt()
}
