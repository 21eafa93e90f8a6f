package app.library2

import com.dorbelia.core.models.OrganizationCurationShelves
import com.dorbelia.core.models.ShelfLibraryConfig
import io.reactivex.rxjava3.functions.Function

/** The curation shelves of the configuration (education and library) whose age range holds [age]. */
class AgeShelvesFilter(private val age: Int) : Function<ShelfLibraryConfig, List<OrganizationCurationShelves>> {
    override fun apply(config: ShelfLibraryConfig): List<OrganizationCurationShelves> =
        (config.educationShelves + config.libraryShelves).filter { age in it.ageRange }
}
