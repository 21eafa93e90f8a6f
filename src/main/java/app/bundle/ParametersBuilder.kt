package app.bundle

import android.os.Bundle
import androidx.core.os.bundleOf

/** Builds the argument Bundle a fragment hands to MainActivity.navigateFromFragmentArgs. */
object ParametersBuilder {
    @JvmStatic
    fun with(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
