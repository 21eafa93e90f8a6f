@file:Suppress("INVISIBLE_REFERENCE")
package app.ordering

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

// Restart block of a composable call: re-runs the captured call with the given composer,
// chosen by caseIndex.
class ComposeBlockLambda private constructor(
    val caseIndex: Int,
    val capturedA: Any?,
    val capturedB: Any?,
    val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Selects case 9. The first-position capturedA is typed ComposableLambda so that invoke can call c on it
     * directly.
     */
    constructor(capturedA: ComposableLambda, capturedB: Any?, flags: Int) : this(9, capturedA, capturedB, flags)
    /**
     * General form. caseId picks the branch in invoke, and capturedB and capturedA must have the
     * types that branch casts them to, or invoke throws ClassCastException.
     */
    constructor(capturedB: Any?, flags: Int, caseId: Int, capturedA: Any?) : this(caseId, capturedA, capturedB, flags)

    /**
     * The changed argument is never read. Every branch derives its flags only from the value
     * captured at construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // The low bit is set on the captured flags before they pass through A0.r_2.V, and
                // every branch except 9 follows this order.
                val result = flags or 1
                // The array is copied before the call, so the callee never receives the captured
                // array itself.
                val localsProvider: @Composable () -> Unit = { CompositionLocalProvider(*(capturedB as Array<ProvidedValue<*>>).copyOf(), content = capturedA as ComposableLambda as @Composable () -> Unit) }
                (localsProvider as (Composer, Int) -> Unit)(composer, updateChangedFlags(result))
            }
            1 -> {
                val result = flags or 1
                // capturedA must be a composable function taking a Composer and an Int.
                val localProvider: @Composable () -> Unit = { CompositionLocalProvider(capturedB as ProvidedValue<*>, capturedA as (Composer, Int) -> Unit as @Composable () -> Unit) }
                (localProvider as (Composer, Int) -> Unit)(composer, updateChangedFlags(result))
            }
            9 -> {
                // This block sets the low bit after updating the flags, not before.
                val result = updateChangedFlags(flags) or 1
                (capturedA as ComposableLambda).invoke(capturedB, composer, result)
            }
            28 -> {
                val result = flags or 1
                // This branch passes Android framework view state to a helper. capturedB must be
                // the hosting AndroidComposeView.
                androidx.compose.ui.platform.S_2.a(capturedB as AndroidComposeView, capturedA as ComposableLambda, composer, updateChangedFlags(result))
            }
        }
    }
}
