package app.ui.components

import androidx.compose.material.BottomSheetScaffoldState as GroupAction
import app.ui.group.GroupHeaderContent
import app.groupstats.NavigateAndDismiss as ListActions
import app.ui.paging.PagedItemKey
import app.ui.sections.ItemsSectionContent
import app.ui.sections.StateSectionContent
import app.ui.state.GroupScreenModel
import app.ui.stats.StatsSectionContent
import app.groups.SetGroupDataJob as StatsState
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.UserRole
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.CoroutineScope
import app.animation2.a
import app.animation2.b
import a4.d
import a4.e
import Z3.a

/**
 * One lambda class serving two builders; kind picks the branch in invoke, and each constructor
 * stores differently typed values in the same untyped fields.
 */
internal class GroupListBuilder : Lambda<Unit>, Function1<Any?, Unit> {
    private val kind: Int
    private val group: Any?
    private val role: Serializable
    private val onItemClick: Function1<*, *>
    private val scope: Any
    private val statsA: Any
    private val statsB: Any
    private val onRefresh: Any
    private val isTeacher: Boolean
    private val gridState: Any
    private val onBookClick: Function1<*, *>
    private val showFooter: Boolean
    private val scrollBehavior: Any
    private val selectedTab: MutableState<*>
    private val query: MutableState<*>
    private val hintState: Any
    private val pageState: MutableState<*>
    private val items: Any

    constructor(group: a4.c, role: Function1<*, *>, onItemClick: Function1<*, *>, scope: Function1<*, *>, statsA: Function2<*, *, *>, statsB: Function2<*, *, *>, onRefresh: X4.a_2, isTeacher: Boolean, gridState: State<*>, onBookClick: Function1<*, *>, showFooter: Boolean, scrollBehavior: Function1<*, *>, selectedTab: MutableState<*>, query: MutableState<*>, hintState: State<*>, pageState: MutableState<*>, items: Function1<*, *>
    ) : super(1) {
        // Kind 0 builds a paged grid; every field is cast back to its constructor type in invoke,
        // so the two constructors' argument orders must stay matched to those casts.
        kind = 0
        this.group = group
        this.role = role as kotlin.jvm.internal.FunctionReferenceImpl
        this.onItemClick = onItemClick
        this.scope = scope
        this.statsA = statsA
        this.statsB = statsB
        this.onRefresh = onRefresh
        this.isTeacher = isTeacher
        this.gridState = gridState
        this.onBookClick = onBookClick
        this.showFooter = showFooter
        this.scrollBehavior = scrollBehavior
        this.selectedTab = selectedTab
        this.query = query
        this.hintState = hintState
        this.pageState = pageState
        this.items = items
    }

    constructor(group: Group?, role: UserRole, selectedTab: MutableState<*>, query: MutableState<*>, isTeacher: Boolean, scope: CoroutineScope, onBookClick: GroupScreenModel, scrollBehavior: app.animation2.W_2, pageState: MutableState<*>, items: List<*>, statsA: GroupAction, statsB: GroupAction, onRefresh: Function0<*>, gridState: ListActions, hintState: StatsState, showFooter: Boolean, onItemClick: Function1<*, *>
    ) : super(1) {
        // Kind 1 builds the group detail list; here group may be null and the fields hold the
        // second constructor's types.
        kind = 1
        this.group = group
        this.role = role
        this.selectedTab = selectedTab
        this.query = query
        this.isTeacher = isTeacher
        this.scope = scope
        this.onBookClick = onBookClick
        this.scrollBehavior = scrollBehavior
        this.pageState = pageState
        this.items = items
        this.statsA = statsA
        this.statsB = statsB
        this.onRefresh = onRefresh
        this.gridState = gridState
        this.hintState = hintState
        this.showFooter = showFooter
        this.onItemClick = onItemClick
    }

    override fun invoke(p1: Any?) {
        // 0: paged grid content, otherwise: group detail list
        when (kind) {
            0 -> {
                val gridScope = p1 as o0.l_2
                val pagingItems = group as a4.c
                // Item count comes from the paged items at build time, so the grid shows exactly
                // the currently reported count.
                val itemCount = pagingItems.d()
                val keySelector = ItemKeySelector.INSTANCE
                val itemKey = PagedItemKey(keySelector, pagingItems)
                val itemContent = GridItemContent(pagingItems, (role as kotlin.jvm.internal.FunctionReferenceImpl) as Function1<*, *>, onItemClick, scope as Function1<*, *>, statsA as Function2<*, *, *>, statsB as Function2<*, *, *>, onRefresh as X4.a_2, isTeacher, gridState as State<*>, onBookClick, showFooter, scrollBehavior as Function1<*, *>, selectedTab, query, hintState as State<*>, pageState, items as Function1<*, *>)
                // Keys come from the paged items so grid cells keep identity while pages load.
                o0.q_2.j(gridScope, itemCount, itemKey, composableLambdaInstance(-1451734358, true, itemContent), 12)
                // extra trailing item while the paged items report this load state
                if (pagingItems.e().a == Z3.z_2.b) {
                    o0.q_2.h(gridScope, null, null, LoadingItem.INSTANCE, 7)
                }
            }
            else -> {
                val listScope = p1 as o0.e_2
                val coroutineScope = scope as CoroutineScope
                val screenModel = onBookClick as GroupScreenModel
                val snackbarState = scrollBehavior as app.animation2.W_2
                val currentGroup = group as Group?
                val userRole = role as UserRole
                // The header is emitted first, so it sits above the items, state and stats
                // sections in list order.
                val header = GroupHeaderContent(selectedTab, currentGroup, query, userRole, isTeacher, coroutineScope, screenModel, snackbarState, pageState)
                o0.q_2.g(listScope, null, composableLambdaInstance(1619613276, true, header), 3)
                val firstAction = statsA as GroupAction
                val secondAction = statsB as GroupAction
                val listActions = gridState as ListActions
                val members = items as List<*>
                val refresh = onRefresh as Function0<*>
                val itemsSection = ItemsSectionContent(members, userRole, firstAction, secondAction, refresh, listActions, 5)
                o0.q_2.g(listScope, null, composableLambdaInstance(596479877, true, itemsSection), 3)
                val stateSection = StateSectionContent(query, firstAction, secondAction, 10)
                o0.q_2.g(listScope, null, composableLambdaInstance(780488228, true, stateSection), 3)
                // Because && binds tighter than ||, roles at or below Teacher always see stats;
                // other roles see them only for a non-null group without hideStats.
                if (currentGroup != null && !currentGroup.hideStats || userRole <= UserRole.Teacher) {
                    val statsSection = StatsSectionContent(selectedTab, currentGroup, query, hintState as StatsState, userRole, showFooter, onItemClick, pageState)
                    o0.q_2.g(listScope, null, composableLambdaInstance(1175548897, true, statsSection), 3)
                }
            }
        }

    }
}
