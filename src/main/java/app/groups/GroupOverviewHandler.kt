package app.groups

import android.util.Log
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.UserRole
import app.library2.BookcaseBookListMapper
import app.library2.LibraryFunctions
import mapping.SnapshotMapping

class GroupOverviewHandler : Qb.f_2<Any, Any>, Qb.d_2<Any> {

    val kind: Int

    val viewModel: GroupOverviewViewModel

    constructor(viewModel: GroupOverviewViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    /**
     * Maps a group to a flow of its stored snapshot, transformed into a group model.
     */
    override fun apply_2(o: Any): Any {
        val group = o as Group
        return SnapshotMapping.transformFlow(viewModel.groupRepository.refs.group(group.id), BookcaseBookListMapper.mapper)
            .n(LibraryFunctions.groupMapper)
    }

    /**
     * Kind 1 publishes a join code, kind 2 logs a stats error, and any other kind casts the value
     * to a user role.
     */
    override fun b(o: Any) {
        when (kind) {
            1 -> {
                val joinCode = o as JoinCode
                viewModel.cipherWrapper
                joinCode.id
                viewModel.joinCodeSubject.B(joinCode)
            }
            2 -> {
                // Kind 2 only logs the failure; no error message is published to the view model.
                val throwable = o as Throwable
                Log.e(viewModel.cipherWrapper, "ERROR observeGroupStats $throwable")
            }
            else -> {
                // The role is turned into a string but the result is discarded.
                val role = o as UserRole
                viewModel.cipherWrapper
                role.toString()
            }
        }
    }
}
