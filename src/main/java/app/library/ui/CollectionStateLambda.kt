package app.library.ui

/**
 * A derived-state body over [list] ([kind] 1: whether the list has any entry; the basic-information
 * route reads it as "the profile comes from a third-party provider", whose fields it can't edit).
 */
class CollectionStateLambda(private val kind: Int, private val list: List<*>) : () -> Boolean {
    override fun invoke(): Boolean = list.isNotEmpty()
}
