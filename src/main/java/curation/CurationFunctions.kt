package curation

import app.downloads.Result
import com.dorbelia.core.models.ShelfLibraryConfig
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/** The curation document of an organization: kept only while it exists, then unwrapped. */
object CurationFunctions {
    /** Passes documents that exist. */
    val configFilter = Predicate<Result<ShelfLibraryConfig>> { it.value != null }

    /** The existing document's shelf configuration. */
    val configMapper = Function<Result<ShelfLibraryConfig>, ShelfLibraryConfig> { it.value!! }
}
