/*
 * Defers a call that takes two composable lambdas: AccountSetupFlow.ContentPair for kind 0 and
 * y0.g_2.a for any other kind.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import jsonparse.AccountSetupFlow
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Extracted lambdas.
 */
class ScreenActionLambda(private val firstState: ComposableLambda, private val secondState: ComposableLambda, private val changedFlags: Int, private val kind: Int) :
    Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                val composer = p1
                // Both branches set bit 1 on the stored flags before updateChangedFlags and ignore
                // the incoming p2. The call therefore repeats with the flags captured at
                // construction.
                val i = updateChangedFlags(changedFlags or 1)
                AccountSetupFlow.ContentPair(firstState,
                    secondState,
                    composer,
                    i)
            }
            else -> {
                val composer = p1
                val i = updateChangedFlags(changedFlags or 1)
                y0.g_2.a(firstState,
                    secondState,
                    composer,
                    i)
            }
        }
    }
}
