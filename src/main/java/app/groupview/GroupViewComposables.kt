package app.groupview

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.group.GroupViewState
import app.groupstats.IntervalSelector
import app.groupstats.groupStatsList
import app.groupstats.groupStatsTabs

/** The group overview under the group screen's header ([app.main.GroupScreenContent], compiled call form). */
object GroupViewComposables {
    /**
     * The first commit's stats summary ([groupStatsTabs]: its period button runs [onSearch], its description's
     * edit button hands the group to [onUpdate]) over the members ([groupStatsList]). [viewModelState],
     * [onRefresh] and the two defaulted slots are not read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun groupView(
        viewState: GroupViewState, viewModelState: MutableState<Any?>, modifier: Modifier?, isCompact: Boolean,
        onRefresh: Function0<*>, slot5: Any?, slot6: Any?, onSearch: Function0<*>, onUpdate: Function1<*, *>,
        composer: Composer, changed: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            Column(modifier ?: Modifier) {
                groupStatsTabs(
                    IntervalSelector { onSearch.invoke() }, viewState.settings, viewState.group.value, viewState.stats,
                    { (onUpdate as (Any?) -> Any?).invoke(viewState.group.value) }, viewState.role.value, isCompact,
                )
                groupStatsList(viewState.stats, null, null)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
