// Settles R8-renamed names of the app's colour set (app.theme.AppColors): the first commit's calls stay as written.
package Y5

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/**
 * Y5.d_2 = the app's colour constants. Which colour each letter held is lost; each reads the
 * AppColors colour of the role its call sites give it.
 */
object d_2 {
    /** Fixed icon and label colour (checkout confirmation icons, loading item labels). */
    val a: Color get() = AppColors.primary
    /** Divider colour (reader settings rows). */
    val c: Color get() = AppColors.divider
    /** Border of a selectable avatar. */
    val j: Color get() = AppColors.border
    /** Background of a full-width panel. */
    val k: Color get() = AppColors.background
    /** Background behind an avatar icon. */
    val l: Color get() = AppColors.biblioSecondBackground
    /** Secondary text (joined metadata lines). */
    val p: Color get() = AppColors.secondary
    /** Avatar icon tint. */
    val q: Color get() = AppColors.iconTint
    /** Background of a clickable avatar box. */
    val s: Color get() = AppColors.actionBackground
}
