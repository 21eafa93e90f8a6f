package app.reader.ui

import androidx.compose.ui.graphics.Color
import app.reader.isDarkBackground as isDark
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.functions.Function0

/**
 * Supplies the reader text color, Color.White on dark backgrounds and Color.Black otherwise.
 */
class ReaderTextColorSupplier(val settings: ReaderSettingsV2): Function0<Color> {
    override fun invoke(): Color = T0.s_2(if (settings.backgroundColor.isDark()) Color.White else Color.Black)
}
