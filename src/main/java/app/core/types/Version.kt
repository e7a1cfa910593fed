/*
 * Three-part version that is ordered, compared and hashed through one packed integer, with each
 * part limited to 0..255.
 */
package app.core.types

class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {
    // major, minor and patch packed into one int, one byte each
    val packedCode: Int

    init {
        if (major !in 0..255 || minor !in 0..255 || patch !in 0..255)
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        // For the default 1.5.30 the packed code is 65536 + 1280 + 30 = 66846.
        packedCode = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Packed codes stay below 2^24, so the subtraction cannot overflow, and its sign gives the
     * order.
     */
    override fun compareTo(other: Version) = packedCode - other.packedCode

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? Version ?: return false
        return packedCode == otherVersion.packedCode
    }

    override fun hashCode() = packedCode

    override fun toString() = "$major.$minor.$patch"

    companion object {
        val defaultVersion = Version(1, 5, 30)
    }
}
