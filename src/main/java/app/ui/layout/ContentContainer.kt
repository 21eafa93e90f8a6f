package app.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.invokeComposable

/**
 * A Box in compiled calling form (app.checkout.ui.CheckoutScreenContent): [content] in a box of [modifier],
 * aligned by [contentAlignment]; a set bit of [default] leaves that argument at its default (bit 1 modifier,
 * bit 2 alignment, bit 3 propagateMinConstraints).
 */
@Suppress("UNUSED_PARAMETER")
fun ContentContainer(
    modifier: Modifier?, contentAlignment: Alignment?, propagateMinConstraints: Boolean,
    content: Function3<BoxScope, Composer, Int, Any?>, composer: Composer, changed: Int, default: Int,
) = invokeComposable(composer, 0) {
    Box(
        if (default and 1 != 0 || modifier == null) Modifier else modifier,
        if (default and 2 != 0 || contentAlignment == null) Alignment.TopStart else contentAlignment,
        default and 4 == 0 && propagateMinConstraints,
    ) { content(this, currentComposer, 0) }
}
