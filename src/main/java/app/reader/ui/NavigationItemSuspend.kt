package app.reader.ui

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData

/** Navigates to the locator of a navigation item, if it has one. */
class NavigationItemSuspend(
    val item: ReaderPublicationNavigationItemData,
    navigateTo: xc.q_2<Any?, Any?, Any?, Any?>,
    completion: oc.e_2<Any?>?,
) : qc.i_2(2, completion), xc.p_2<Any?, Any?, Any?> {
    /**
     * Suspension state: 0 before the first run, 1 after the navigation call has been started.
     */
    var label: Int = 0
    val navigateTo: Any = navigateTo

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: oc.e_2<*>): oc.e_2<kc.s_2> {
        return NavigationItemSuspend(item, navigateTo as xc.q_2<Any?, Any?, Any?, Any?>, completion as oc.e_2<Any?>) as oc.e_2<kc.s_2>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as Hc.D_2, completion as oc.e_2<*>) as NavigationItemSuspend).invokeSuspend(kc.s_2.a)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = pc.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                // Any label other than 0 or 1 means the coroutine was resumed before it was
                // started.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.c.x0(result)
        } else {
            com.bumptech.glide.c.x0(result)
            val locator = item.locator
            if (locator != null) {
                label = 1
                if ((navigateTo as xc.q_2<Any?, Any?, Any?, Any?>).invoke(locator, null, this) === suspended) {
                    return suspended
                }
            }
        }
        return kc.s_2.a
    }
}
