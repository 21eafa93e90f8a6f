/*
 * Adds the parts of a group detail list to a LazyListScope: a bookshelf header, an items section,
 * a state section and, when allowed, a stats section. Each part is wrapped in a tracked composable
 * lambda with its own key and passed to o0.q_2.g, in that order. The constructor stores its typed
 * arguments in fields declared as Any and sets kind to 1, and invoke casts them back. The cast
 * types in invoke must therefore match the constructor's parameter types. selectedTab, query and
 * pageState are handed to more than one section, so those sections share the same state objects.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.BottomSheetScaffoldState
import app.bookshelf.ui.BookshelfContent2
import app.groupstats.NavigateAndDismiss
import app.ui.sections.ItemsSectionContent
import app.ui.sections.StateSectionContent
import app.ui.stats.StatsSectionContent
import app.groups.SetGroupDataJob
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

internal class GroupListBuilder : Lambda<Unit>, Function1<Any?, Unit> {
    /**
     * The only constructor sets this to 1, which is the single value invoke handles. Any other
     * value throws IllegalStateException.
     */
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

    constructor(group: Group?, role: UserRole, selectedTab: MutableState<*>, query: MutableState<*>, isTeacher: Boolean, scope: CoroutineScope, onBookClick: (Boolean) -> Unit, scrollBehavior: BottomSheetScaffoldState, pageState: MutableState<*>, items: List<*>, statsA: BottomSheetScaffoldState, statsB: BottomSheetScaffoldState, onRefresh: Function0<*>, gridState: NavigateAndDismiss, hintState: SetGroupDataJob, showFooter: Boolean, onItemClick: Function1<*, *>
    ) : super(1) {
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

    override fun invoke(scopeArg: Any?) {
        // 0: paged grid content, otherwise: group detail list
        when (kind) {
            1 -> {
                // The argument must be a LazyListScope, or this cast fails with a
                // ClassCastException.
                val listScope = scopeArg as LazyListScope
                val coroutineScope = scope as CoroutineScope
                val screenModel = onBookClick as (Boolean) -> Unit
                val snackbarState = scrollBehavior as BottomSheetScaffoldState
                val currentGroup = group as Group?
                val userRole = role as UserRole
                // currentGroup may be null here, and it is passed on as is to the header.
                val header = BookshelfContent2(selectedTab as MutableState<Any?>, currentGroup, query as MutableState<Any?>, userRole, isTeacher, coroutineScope, screenModel, snackbarState, pageState as MutableState<Any?>)
                o0.q_2.g(listScope, null, composableLambdaInstance(1619613276, true, header), 3)
                val firstAction = statsA as BottomSheetScaffoldState
                val secondAction = statsB as BottomSheetScaffoldState
                val listActions = gridState as NavigateAndDismiss
                val members = items as List<*>
                val refresh = onRefresh as Function0<*>
                // The members list, the role, both scaffold states, the refresh function and the
                // navigation actions go to the items section. The state section gets the query
                // state and both scaffold states.
                val itemsSection = ItemsSectionContent(members, userRole, firstAction, secondAction, refresh, listActions, 5)
                o0.q_2.g(listScope, null, composableLambdaInstance(596479877, true, itemsSection), 3)
                val stateSection = StateSectionContent(query, firstAction, secondAction, 10)
                o0.q_2.g(listScope, null, composableLambdaInstance(780488228, true, stateSection), 3)
                // && binds tighter than ||. Stats are added when a group is present and its
                // hideStats is false, or whenever the role compares at or below UserRole.Teacher,
                // even with no group. Example: a null group with a role above Teacher adds no
                // stats section.
                if (currentGroup != null && !currentGroup.hideStats || userRole <= UserRole.Teacher) {
                    val statsSection = StatsSectionContent(selectedTab, currentGroup, query, hintState as SetGroupDataJob, userRole, showFooter, onItemClick, pageState)
                    o0.q_2.g(listScope, null, composableLambdaInstance(1175548897, true, statsSection), 3)
                }
            }
            // Kind 0 (the paged book grid) is in GroupListBuilderUnbuiltKinds.kt.
            else -> throw IllegalStateException("GroupListBuilder kind $kind")
        }

    }
}
