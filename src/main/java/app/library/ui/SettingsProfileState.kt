package app.library.ui

import app.profile.ProfileViewModel
import androidx.compose.runtime.snapshotFlow
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import kotlinx.coroutines.flow.Flow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The profile part of the settings view model as SettingsScaffold reads it (viewModel.profileState):
 * the signed-in profile, its affiliations (the organisations it belongs to and where each comes
 * from), the organisation it has selected, and whether a settings form is busy.
 */
class SettingsProfileState(viewModel: ProfileViewModel) {
    /** Set by a settings form while its request runs (the change-password route shows it). */
    val isLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val profile: Observable<BaseProfile> = viewModel.authRepository.profile

    val affiliations = viewModel.authRepository.memberships.map { it.organizations }

    val selectedAffiliation: Observable<String> =
        profile.filter { it.selectedOrg != null }.map { it.selectedOrg!! }

    /** The avatars the profile shows (ProfileContent reads them): the user's avatar. */
    val avatars: Flow<List<Avatar>> = viewModel.currentAvatar.let { avatar -> snapshotFlow { listOf(avatar.value) } }
}
