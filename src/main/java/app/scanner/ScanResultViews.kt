package app.scanner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.invokeComposable
import app.viewmodel.ScanResult

/** The scanner screen's result card, as compiled Compose calls it. */
object ScanResultViews {
    /** A card showing what the scan found: the book title when known, and the scanned code. */
    fun scanResultCard(modifier: Modifier, result: ScanResult, composer: Composer, changed: Int) =
        invokeComposable(composer, 0) {
            Card(modifier) {
                Column(Modifier.padding(16.dp)) {
                    result.title?.let { Text(it) }
                    Text(result.code)
                }
            }
        }
}
