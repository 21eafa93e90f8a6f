// Settles an R8-merged lambda class of the app: R8 folded the app's `{ onClick() }` wrappers (a
// remembered click action calling the function it captured) into this one class, told apart by [id].
// The first commit's calls stay as written.
package A5

/** A click action that calls the captured function [block] (nothing when it is null). */
class m0_2(@JvmField val block: Any?, @JvmField val id: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (block as (() -> Unit)?)?.invoke()
    }
}
