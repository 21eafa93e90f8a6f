/*
 * Calls navigateTo with a navigation item's locator inside a coroutine, and does nothing when the
 * item has no locator. invoke makes a fresh instance through create and starts it. label lets a
 * resume after suspension return Unit without calling navigateTo again.
 */
package app.reader.ui

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Navigates to the locator of a navigation item, if it has one. */
class NavigationItemSuspend(
    val item: ReaderPublicationNavigationItemData,
    navigateTo: Function3<Any?, Any?, Any?, Any?>,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : qc.i_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 until navigateTo is called and 1 after; a null locator leaves it at 0, and any other value
     * throws on resume.
     */
    var label: Int = 0
    val navigateTo: Any = navigateTo

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return NavigationItemSuspend(item, navigateTo as Function3<Any?, Any?, Any?, Any?>, completion as kotlin.coroutines.Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as kotlinx.coroutines.CoroutineScope, completion as kotlin.coroutines.Continuation<*>) as NavigationItemSuspend).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.c.x0(result)
        } else {
            com.bumptech.glide.c.x0(result)
            val locator = item.locator
            if (locator != null) {
                label = 1
                // When navigateTo suspends, COROUTINE_SUSPENDED goes back to the caller, and the
                // later resume ends in the state 1 branch.
                if ((navigateTo as Function3<Any?, Any?, Any?, Any?>).invoke(locator, null, this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
