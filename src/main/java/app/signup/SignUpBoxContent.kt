package app.signup

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

/**
 * [SignUpBoxLambda] as the content lambda that BoxWithConstraints takes: SignUpScreenContent's body
 * (its 46 inputs are the box's, one for one).
 */
fun SignUpBoxLambda.boxContent(): @Composable BoxWithConstraintsScope.() -> Unit = { with(this@boxContent) { invoke() } }
