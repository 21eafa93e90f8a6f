/*
 * Click handler that reports a copy of the captured settings with only fontType replaced by font.
 */
package app.reader.ui

import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.functions.Function0

class FontChangeAction(
    val onChange: (ReaderSettingsV2) -> Unit,
    val settings: ReaderSettingsV2,
    val font: ReaderSettingsV2.Font
) : Function0<Unit> {
    override fun invoke() {
        onChange.invoke(settings.copy(fontType = font))
    }
}
