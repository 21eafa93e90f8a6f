package app.signup

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The sign-up box's frame (SignUpBoxLambda): the whole screen, holding the content it is given;
 * the step list, the busy flag and the scroll state are passed on to that content unchanged.
 */
@Composable
fun CheckoutDialog(
    state: ScrollState,
    large: Boolean,
    items: List<*>,
    content: @Composable (Any?, Any?, Any?) -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        content(items, large, state)
    }
}
