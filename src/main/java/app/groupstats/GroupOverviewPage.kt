package app.groupstats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.groups.GroupOverviewViewModel
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.PublicUserInfo
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.library.group_overview.GroupOverviewFragment
import groups.GroupRepository
import handlers.ItemClickHandler
import viewmodel.MainViewModel

/**
 * The group page as [GroupOverviewFragment] calls it, written from that call: it hands [group] to the
 * fragment's view model and runs the first commit's [groupScreen] over the view model's streams; a
 * member's row selects that member (the "member" route shows their stats). [authorMap] and
 * [selectOrganization] are not read: [groupScreen] names the members from the group's stats and has
 * no borrowing. A missing group draws nothing.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun GroupOverviewScreen(
    group: Group?,
    authorMap: Map<String, PublicUserInfo>,
    selectOrganization: (Organization, List<Book>) -> Unit,
) {
    val fragment = LocalView.current.findFragment<GroupOverviewFragment>()
    // The same instance and key as the fragment's own viewModels delegate.
    val viewModel = remember(fragment) { ViewModelProvider(fragment, fragment.viewModelFactory)[GroupOverviewViewModel::class.java] }
    val mainViewModel = remember(fragment) { ViewModelProvider(fragment)[MainViewModel::class.java] }
    val repository = remember(viewModel) { GroupRepository(viewModel) }
    LaunchedEffect(group) { if (group != null) viewModel.groupSubject.onNext(group) }
    if (group != null) {
        groupScreen(repository, group, fragment.findNavController(), null, mainViewModel,
            ItemClickHandler { repository.selectedPerson.value = it as RtdbGroupStatsPerson })
    }
}
