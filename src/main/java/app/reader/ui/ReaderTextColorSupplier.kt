package app.reader.ui

import androidx.compose.ui.graphics.Color
import app.reader.isDarkBackground as isDark
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.functions.Function0
import T0.b
import T0.c

/**
 * Supplies the reader text color, Color.c on dark backgrounds and Color.b otherwise.
 */
class ReaderTextColorSupplier(val settings: ReaderSettingsV2): Function0<Color> {
    override fun invoke(): Color = T0.s_2(if (settings.backgroundColor.isDark()) Color.c else Color.b)
}
