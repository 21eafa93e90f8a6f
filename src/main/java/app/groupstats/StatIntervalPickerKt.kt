package app.groupstats

import app.player.ui.statIntervalOptions
import com.dorbelia.core.models.StatIntervalOption

/** The interval choices of the stats interval picker: the profile's week, month and school year. */
object StatIntervalPickerKt {
    val options: List<StatIntervalOption> get() = statIntervalOptions
}
