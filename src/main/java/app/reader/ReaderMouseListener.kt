/*
 * Forwards clicks in the reader view to the view model's onTextClicked. Clicks whose target is a
 * reader-view annotation are skipped.
 */
package app.reader

import reader.ReaderViewModel

import androidx.lifecycle.viewModelScope
import com.telnetro.readingsystem.base.EngineEventTargetFrameworkComponent
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.listener.OnMouseEventListener
import kotlinx.coroutines.launch

// ───── Listeners ─────────────────────────────────────────────────────────────
class ReaderMouseListener(private val viewModel: ReaderViewModel) : OnMouseEventListener {
    override fun onClick(event: MouseEngineEventData) {
        // With no target this is null, which never equals the annotation component, so the click
        // is treated as a text click.
        val isAnnotationClick = event.target?.frameworkComponent ==
            EngineEventTargetFrameworkComponent.READER_VIEW_ANNOTATION
        if (isAnnotationClick) return
        viewModel.viewModelScope.launch { viewModel.onTextClicked(event) }
    }
}
