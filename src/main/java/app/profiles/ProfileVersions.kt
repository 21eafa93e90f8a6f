package app.profiles

/** The ART profile format version written for each platform level (androidx.profileinstaller's ProfileVersion values). */
object ProfileVersions {
    @JvmField val FOR_API_24 = byteArrayOf(48, 48, 49, 0)
    @JvmField val FOR_API_26 = byteArrayOf(48, 48, 53, 0)
    @JvmField val FOR_API_27 = byteArrayOf(48, 48, 57, 0)
    @JvmField val FOR_API_28 = byteArrayOf(48, 49, 48, 0)
    @JvmField val FOR_API_31 = byteArrayOf(48, 49, 53, 0)
}
