package app.main

import androidx.compose.ui.text.style.TextAlign
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.mutableStateOf

/**
 * Objects of this class represent a function that, when invoked, supplies a value derived from
 * [first]; what is supplied depends on [kind].
 */
public class ToggleValueSupplier(private val first: Boolean, private val kind: Int) : Lambda<Any>(0),
    Function0<Any> {
    public override fun invoke(): Any = when (kind) {
        0 -> mutableStateOf(first)
        // Kind 1 chooses 5 when first is true and 3 otherwise; any kind beyond 1 returns first
        // unchanged.
        1 -> if (first) {
            TextAlign.Start
        } else {
            TextAlign.Center
        }
        else -> first
    }

}
