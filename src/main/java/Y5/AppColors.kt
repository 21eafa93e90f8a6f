// Settles names of the app's colour set that the first commit reads under package Y5: the first commit's calls stay as written.
package Y5

import androidx.compose.ui.graphics.Color

/**
 * Y5.AppColors: the colours the group statistics read by name here. Their values are lost; each is
 * the app.theme.AppColors colour of its role: the bar track (a marker drawn over the stats bars)
 * and the scrim (drawn at 40 % alpha over the screen).
 */
object AppColors {
    val barTrack: Color get() = app.theme.AppColors.Track
    val scrim: Color get() = app.theme.AppColors.backdrop
}
