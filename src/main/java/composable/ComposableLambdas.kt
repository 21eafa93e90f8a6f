package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The tracked composable lambda of hand-written compiled Compose: composableLambda(composer, key,
 * true, block), under the names its callers use.
 */
object ComposableLambdas {
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)

    @JvmStatic
    fun create(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, block)

    @JvmStatic
    fun remember(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, block)
}
