/*
 * Moves a pager forward by one page inside a coroutine. It calls animateToPage, through the
 * scrollToPage reference, with the page after currentPage. invoke builds a fresh instance via
 * create and starts it. label makes a resume after the scroll suspends end with Unit, so the
 * scroll is not started again.
 */
package app.reader.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import r0.m

/** Scrolls the pager to the page after the current one. */
class PageAdvanceSuspend(
    val pagerState: PagerState,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : qc.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return PageAdvanceSuspend(pagerState, completion as kotlin.coroutines.Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as kotlinx.coroutines.CoroutineScope, completion as kotlin.coroutines.Continuation<*>) as PageAdvanceSuspend).invokeSuspend(Result.success(Unit))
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
            // Read once, on the first run: currentPage 4 gives a target of 5.
            val nextPage = pagerState.currentPage + 1
            // Set before the call, so a resume after suspension takes the state 1 branch.
            label = 1
            if ((scrollToPage as Function3<Any?, Any?, Any?, Any?>).invoke(pagerState, nextPage, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}

/** PagerState.animateScrollToPage(page) with its default offset and animation, as a plain suspend function. */
private suspend fun animateToPage(pagerState: PagerState, page: Int) = pagerState.animateScrollToPage(page)

/**
 * Holds a suspend function reference. Invoked as a Function3, it takes the pager state, the page
 * and the continuation, in that order.
 */
private val scrollToPage: Any = ::animateToPage
