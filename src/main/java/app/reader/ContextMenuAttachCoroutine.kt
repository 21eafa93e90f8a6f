package app.reader

import androidx.lifecycle.lifecycleScope
import com.dorbelia.library.telnetro.TelnetroFragment
import kotlinx.coroutines.launch

// Waits 500 ms, then registers the fragment as OnCreateContextMenuListener on the reader's
// web view. While the web view is not there yet, relaunches itself on the view lifecycle scope.
suspend fun attachContextMenu(fragment: TelnetroFragment) {
    kotlinx.coroutines.delay(500L)
    val webView = fragment.viewModel.readingSystemView?.webView
    if (webView != null) {
        webView.setOnCreateContextMenuListener(fragment)
    } else {
        fragment.viewLifecycleOwner.lifecycleScope.launch { attachContextMenu(fragment) }
    }
}
