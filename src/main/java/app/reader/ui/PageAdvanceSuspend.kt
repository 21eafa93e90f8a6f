package app.reader.ui

import androidx.compose.runtime.MutableIntState

/** Scrolls the pager to the page after the current one. */
class PageAdvanceSuspend(
    val pagerState: r0.D_2,
    completion: oc.e_2<Any?>?,
) : qc.i_2(2, completion), xc.p_2<Any?, Any?, Any?> {
    /**
     * Suspension state: 0 before the first run, 1 after the scroll call has been started.
     */
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: oc.e_2<*>): oc.e_2<kc.s_2> {
        return PageAdvanceSuspend(pagerState, completion as oc.e_2<Any?>) as oc.e_2<kc.s_2>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as Hc.D_2, completion as oc.e_2<*>) as PageAdvanceSuspend).invokeSuspend(kc.s_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = pc.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.bumptech.glide.c.x0(result)
        } else {
            com.bumptech.glide.c.x0(result)
            // The target page is read when the coroutine runs, not when it is created, so rapid
            // taps can target the same page.
            val nextPage = (pagerState.e.d as MutableIntState).m() + 1
            label = 1
            // Returns the suspension marker while the scroll is still animating; the coroutine
            // resumes in state 1.
            if (r0.B_2.g(pagerState, nextPage, null, this, 6) === suspended) {
                return suspended
            }
        }
        return kc.s_2.a
    }
}
