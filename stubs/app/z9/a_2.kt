// Stand-in for the Kotlin stdlib's internal AbstractPlatformRandom under its shrunk name (z9.a_2):
// a kotlin.random.Random drawing its bits from the java.util.Random that b() gives.
package z9

abstract class a_2 : kotlin.random.Random() {
    abstract fun b(): java.util.Random

    override fun nextBits(bitCount: Int): Int = (b().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = b().nextInt()
}
