/*
 * Zero-argument callback that reports the opposite of a captured Boolean to onChange, as a toggle
 * would.
 */
package app.library.ui

class InvertedBooleanCallback(private val onChange: Function1<Boolean, Unit>, private val value: Boolean, private val kind: Int) : Function0<Unit> {

override fun invoke() {
    // All four branches do the same thing, so kind has no effect; with value true, onChange
    // receives false.
    when (kind) {
        0 -> {
            onChange.invoke(value.not())
        }
        1 -> {
            onChange.invoke(value.not())
        }
        2 -> {
            onChange.invoke(value.not())
        }
        else -> {
            onChange.invoke(value.not())
        }
    }
}
}
