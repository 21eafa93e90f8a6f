package app.reader.ui

/**
 * Restart lambda for a reader list item. Both variants make the same call.
 */
class ReaderItemWrapper(
    val items: List<*>,
    val onClick: (Any?) -> Unit,
    val enabled: Boolean,
    val state: A0.e0_2<*>,
    val title: String,
    val content: (A0.p_2, Int) -> Unit,
    val flags: Int,
    val variant: Int
) : (A0.p_2, Int) -> Unit {
    override fun invoke(
        hue: A0.p_2,
        event: Int
    ) {
        when (variant) {
            0 -> {
                // The changed flags are passed on with bit 1 set, as required when recomposition
                // restarts.
                val updatedFlags = A0.r_2.V(flags or 0x0001)
                com.bumptech.glide.c.n(items, onClick, enabled, state, title, content, hue, updatedFlags)
            }

            else -> {
                val updatedFlags = A0.r_2.V(flags or 0x0001)
                com.bumptech.glide.c.n(items, onClick, enabled, state, title, content, hue, updatedFlags)
            }
        }
    }
}
