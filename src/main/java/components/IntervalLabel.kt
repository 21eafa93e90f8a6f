package components

import androidx.compose.runtime.Composable
import com.dorbelia.core.models.StatIntervalOption
import strings.capitalizeFirst

/**
 * The label of a stats period ([app.groupstats.statsSummaryCard]'s button): the option's own stored
 * name, capitalised (no string resource of the project names the periods).
 */
@Composable
fun intervalLabel(option: StatIntervalOption): String = capitalizeFirst(option.value)
