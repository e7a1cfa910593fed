// Stand-in for the Kotlin stdlib's IntIterator under its shrunk name (q9.e_2): `a()` is nextInt().
package q9

abstract class e_2 : IntIterator() {
    abstract fun a(): Int

    override fun nextInt(): Int = a()
}
