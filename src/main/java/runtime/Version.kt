package runtime

/**
 * Three-part version number; each part must fit in 0..255 and the parts are packed into one comparable int.
 */
public class Version(public val major: Int, public val minor: Int, public val patch: Int) : Comparable<Version> {
    public val encoded: Int

    init {
        require(major in 0..0xFF && minor in 0..0xFF && patch in 0..0xFF) { "Version components are out of range: $major.$minor.$patch" }
        // For example, 1.3.71 encodes to 65536 + 768 + 71 = 66375.
        encoded = (major.shl(16)) + (minor.shl(8)) + patch
    }

    /**
     * Encoded values stay within 0..0xFFFFFF, so the subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int = this.encoded - other.encoded

    override fun equals(other: Any?): Boolean = this === other || other is Version && this.encoded == other.encoded

    override fun hashCode(): Int = encoded

    override fun toString(): String = "$major.$minor.$patch"

    public companion object {
        @JvmField
        public val CURRENT: Version = Version(1, 3, 71)
    }
}
