package app.login

import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country

/**
 * Maps a profile to a repository load and stores the loaded list in the UI state.
 */
class ProfileListUpdater(
    private val viewModel: LibraryAccountViewModel,
) : Qb.d_2<List<Country>>, Qb.f_2<BaseProfile, Any?> {

    /**
     * The profile itself is ignored; every profile triggers the same fetch of all entries.
     */
    override fun apply(it: BaseProfile) = viewModel.organizationRepository.fetchAll()

    override fun accept(list: List<Country>) {
        // Update state
        val uiState = viewModel.uiState
        // Copying keeps every other UI field and replaces only the country list.
        uiState.value = uiState.value.copy(
            availableCountries = list
        )

        // The string is built and discarded; the state has already been written.
        list.toString()
    }
}
