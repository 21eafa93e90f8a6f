// Settles R8-renamed names of androidx.compose.material3 (progress indicators): the first commit's calls stay as written.

package app.animation2

import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.ui.graphics.StrokeCap

/** The stroke cap of Material 3's linear progress indicator (ProgressIndicatorDefaults.LinearStrokeCap). */
object LinearProgressStrokeCap {
    val a: StrokeCap get() = ProgressIndicatorDefaults.LinearStrokeCap
}
