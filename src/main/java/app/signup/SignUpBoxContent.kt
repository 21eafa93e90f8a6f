package app.signup

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import app.ui.components.invokeComposable

/**
 * [SignUpBoxLambda] as the content slot that BoxWithConstraints takes in compiled form (scope, composer,
 * changed): SignUpScreenContent's body (its 46 inputs are the box's, one for one).
 */
fun SignUpBoxLambda.boxContent(): (BoxWithConstraintsScope, Composer, Int) -> Unit =
    { scope, composer, changed -> invokeComposable(composer, changed) { with(this@boxContent) { scope.invoke() } } }
