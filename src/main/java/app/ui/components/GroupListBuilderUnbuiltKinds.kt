package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems
import app.ui.paging.PagedItemKey
import kotlin.jvm.internal.Lambda
import a4.d
import a4.e
import Z3.a
import app.downloads.Result

/**
 * The paged book grid kind (0) of GroupListBuilder, which nothing constructs (its item content
 * BookListItemContent waits on LoanItems; ItemKeySelector, PagedItemKey, LoadingItem stand nowhere):
 * split off from GroupListBuilder.kt, which keeps the group detail list (kind 1). This file stays out.
 */
internal class GroupListBuilderUnbuiltKinds(val group: LazyPagingItems<*>, val role: Function1<*, *>, val onItemClick: Function1<*, *>, val scope: Function1<*, *>, val statsA: Function2<*, *, *>, val statsB: Function2<*, *, *>, val onRefresh: Result<*>, val isTeacher: Boolean, val gridState: State<*>, val onBookClick: Function1<*, *>, val showFooter: Boolean, val scrollBehavior: Function1<*, *>, val selectedTab: MutableState<*>, val query: MutableState<*>, val hintState: State<*>, val pageState: MutableState<*>, val items: Function1<*, *>
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val gridScope = p1 as o0.l_2
        val pagingItems = group
        // Item count comes from the paged items at build time, so the grid shows exactly
        // the currently reported count.
        val itemCount = pagingItems.d()
        val keySelector = ItemKeySelector.INSTANCE
        val itemKey = PagedItemKey(keySelector, pagingItems)
        val itemContent = BookListItemContent(pagingItems, role as kotlin.jvm.internal.FunctionReferenceImpl, onItemClick, scope, statsA, statsB, onRefresh, isTeacher, gridState, onBookClick, showFooter, scrollBehavior, selectedTab, query, hintState, pageState, items)
        // Keys come from the paged items so grid cells keep identity while pages load.
        o0.q_2.j(gridScope, itemCount, itemKey, composableLambdaInstance(-1451734358, true, itemContent), 12)
        // extra trailing item while the paged items report this load state
        if (pagingItems.e().a == Z3.z_2.b) {
            o0.q_2.h(gridScope, null, null, LoadingItem.INSTANCE, 7)
        }
    }
}
