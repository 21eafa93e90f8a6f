package app.reader

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Shared no-argument functions; kind selects the behaviour for the held state.
class StateAccessor(
    private val state: Any,
    private val kind: Int,
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        // Boolean callback invoked with false.
        1 -> {
            (state as (Boolean) -> Unit).invoke(false)
            Unit
        }

        // Boolean callback invoked with true.
        2 -> {
            (state as (Boolean) -> Unit).invoke(true)
            Unit
        }

        // View model store of the lazily resolved owner.
        3, 5, 7, 9 -> ((state as Lazy<*>).value as ViewModelStoreOwner).viewModelStore

        // Creation extras of the lazily resolved owner, or empty extras.
        else -> {
            val owner = (state as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
