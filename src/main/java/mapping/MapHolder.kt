package mapping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * View-model factory over the component's map from view-model class to the provider that builds
 * it. A class with no entry of its own is served by the first entry it can be assigned to.
 */
class MapHolder(val creators: Map<*, *>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { (it.key as Class<*>).let(modelClass::isAssignableFrom) }?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        @Suppress("UNCHECKED_CAST")
        return (creator as Provider<*>).get() as T
    }
}
