/*
 * Reads a ScrollState lazily: kind 0 yields the current scroll position, and any other kind yields
 * its maximum.
 */
package app.home.compose

import androidx.compose.foundation.ScrollState
import kotlin.jvm.internal.Lambda

internal class ProviderLambda(val value: ScrollState, val type: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when(type) {
            0 -> value.value
            else -> value.maxValue
        }
    }
}
