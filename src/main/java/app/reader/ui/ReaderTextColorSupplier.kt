package app.reader.ui

import app.reader.isDarkBackground as isDark
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.functions.Function0
import T0.b
import T0.c

/**
 * Supplies the reader text color, T0.s_2.c on dark backgrounds and T0.s_2.b otherwise.
 */
class ReaderTextColorSupplier(val settings: ReaderSettingsV2): Function0<T0.s_2> {
    override fun invoke(): T0.s_2 = T0.s_2(if (settings.backgroundColor.isDark()) T0.s_2.c else T0.s_2.b)
}
