package app.items

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** A compiled list item body [block] as a composable lambda under [key] (compiled Compose's composableLambdaInstance). */
fun BookItem(block: Any, tracked: Boolean, key: Int): ComposableLambda = composableLambdaInstance(key, tracked, block)
