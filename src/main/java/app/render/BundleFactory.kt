package app.render

import android.os.Bundle
import androidx.core.os.bundleOf

/** Builds a navigation arguments Bundle from key/value pairs (bundleOf). */
object BundleFactory {
    fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
