package app.device

/** Window size checks of the screens. */
object WindowChecks {
    /** A compact (phone-sized) window: narrower than 600 dp, Material's compact width class. */
    fun isCompact(info: WindowInfo): Boolean = info.widthDp < 600
}
