// Settles R8-renamed names of androidx.lifecycle: the first commit's calls stay as written.
package androidx.lifecycle

/** R8 name of androidx.lifecycle.ViewModelStoreOwner. */
typealias b0_2 = ViewModelStoreOwner

/** ViewModelStoreOwner.getViewModelStore(). */
fun ViewModelStoreOwner.g(): ViewModelStore = viewModelStore
