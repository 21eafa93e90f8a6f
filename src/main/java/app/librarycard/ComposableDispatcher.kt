/*
 * Captures every argument of a LibraryCardScreen call so the call can be replayed later with a new
 * Composer. The arguments are held in untyped fields and cast back in invoke, so their order in
 * the public constructor must match those casts. Any kind other than 0 throws
 * IllegalStateException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.librarycard

import androidx.compose.ui.Modifier
import app.library.LibraryCardScreen
import com.dorbelia.core.models.LibraryCardInputs
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Restart lambdas of several composables by kind; LibraryCardScreen installs kind 0, the other kinds are in ComposableDispatcherUnbuiltKinds.kt. */
class ComposableDispatcher private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val flag: Boolean,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val enabledFlag: Boolean,
    private val changedBits: Int,
) : (Composer, Int) -> Unit {

    /**
     * This is the only constructor callable from outside the class, and it always sets kind 0.
     */
    constructor(
        modifier: Modifier,
        flag: Boolean,
        inputs: LibraryCardInputs,
        onInputsChanged: (LibraryCardInputs) -> Unit,
        onDone: () -> Unit,
        enabledFlag: Boolean,
        changedBits: Int,
    ) : this(0, modifier, flag, inputs, onInputsChanged, onDone, enabledFlag, changedBits)

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. Instead, the captured changedBits with the lowest
        // bit set go through updateChangedFlags.
        val updated = updateChangedFlags(changedBits or 1)
        when (kind) {
            0 -> LibraryCardScreen(
                firstArg as Modifier,
                flag,
                secondArg as LibraryCardInputs,
                thirdArg as ((LibraryCardInputs) -> Unit),
                fourthArg as () -> Unit,
                enabledFlag,
                composer,
                updated,
            )

            else -> throw IllegalStateException("ComposableDispatcher kind $kind")
        }
    }
}
