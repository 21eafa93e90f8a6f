@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package lambdas

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * A composable lambda built without a composer (the compiled `new ComposableLambdaImpl(key,
 * tracked, block)`), with the block first as its callers pass it.
 */
fun ComposableLambda(block: Any, tracked: Boolean, key: Int): ComposableLambda = ComposableLambdaImpl(key, tracked, block)
