/*
 * Always returns null, so requireNestedScope throws while this is the scopeProvider.
 */
package nestedscroll

import kotlinx.coroutines.CoroutineScope

internal object NullScopeProvider : () -> CoroutineScope? {
    override fun invoke(): CoroutineScope? = null
}
