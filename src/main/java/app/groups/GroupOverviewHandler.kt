/*
 * Handles group overview streams for GroupOverviewViewModel. apply maps a Group to its bookcase
 * book list whatever the kind. accept acts by kind: it forwards a JoinCode to joinCodeSubject (1),
 * logs a stats error (2) or takes a UserRole (others). The view model uses kind 0 for
 * groupStatsFlow, kind 2 in doOnError of groupStats and kind 3 in doOnNext of groupLoans.
 */
package app.groups

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import android.util.Log
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.UserRole
import app.library2.BookcaseBookListMapper
import app.library2.LibraryFunctions
import app.ui.compose.transformFlow

class GroupOverviewHandler : Function<Any, ObservableSource<out Any>>, Consumer<Any> {

    val kind: Int

    val viewModel: GroupOverviewViewModel

    constructor(viewModel: GroupOverviewViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    override fun apply(o: Any): ObservableSource<out Any> {
        val group = o as Group
        return transformFlow(viewModel.groupRepository.refs.groupBookcaseDocument(group.id), BookcaseBookListMapper())
            .map(LibraryFunctions.nullableListOrEmpty)
    }

    override fun accept(o: Any) {
        when (kind) {
            1 -> {
                val joinCode = o as JoinCode
                viewModel.tag
                joinCode.id
                viewModel.joinCodeSubject.onNext(joinCode)
            }
            2 -> {
                // doOnError only logs here, and the error still reaches the subscribers of
                // groupStats.
                val throwable = o as Throwable
                Log.e(viewModel.tag, "ERROR observeGroupStats $throwable")
            }
            else -> {
                val role = o as UserRole
                viewModel.tag
                role.toString()
            }
        }
    }
}
