// Settles R8-renamed names of androidx.lifecycle: the first commit's calls stay as written.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** R8 name of merged androidx.lifecycle file facades (LifecycleOwnerKt, ViewModelKt). */
object O_2 {
    /** LifecycleOwnerKt.getLifecycleScope(LifecycleOwner). */
    fun i(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** ViewModelKt.getViewModelScope(ViewModel). */
    fun k(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
