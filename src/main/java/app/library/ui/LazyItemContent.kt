/*
 * Lazy list item content where each variant draws one SettingsMenuItem: Affiliations,
 * PersonalInformation, Login, Devices, or Consent for variant 4 and any higher value. Each item
 * gets a NavActionLambda carrying the nav controller. Every branch first tries to skip and
 * otherwise builds the item with enabled set to the inverse of disabled.
 */
package app.library.ui

import app.ui.loans.NavActionLambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda

class LazyItemContent(
    val disabled: Boolean,
    val navController: NavHostController,
    val variant: Int,
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        // Skips recomposition when nothing changed and the composer allows skipping.
        when (variant) {
            0 -> {
                // The mask 0x51 tests bits 0x01, 0x10 and 0x40, and the result is 16 only when
                // 0x10 is set and both others are clear. Flags 0x12 give 0x10, so the item may be
                // skipped, while flags 0x13 give 0x11 and it is drawn again.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // disabled is negated here, so a disabled list makes every item inactive; the
                    // trailing 6 and 0 go in as the item's changed and default flags.
                    SettingsMenuItem(SettingsItemType.Affiliations, !disabled, NavActionLambda(navController, 12), composer, 6, 0)
                }
            }
            1 -> {
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SettingsMenuItem(SettingsItemType.PersonalInformation, !disabled, NavActionLambda(navController, 13), composer, 6, 0)
                }
            }
            2 -> {
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SettingsMenuItem(SettingsItemType.Login, !disabled, NavActionLambda(navController, 14), composer, 6, 0)
                }
            }
            3 -> {
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SettingsMenuItem(SettingsItemType.Devices, !disabled, NavActionLambda(navController, 15), composer, 6, 0)
                }
            }
            else -> {
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    SettingsMenuItem(SettingsItemType.Consent, !disabled, NavActionLambda(navController, 16), composer, 6, 0)
                }
            }
        }
    }
}
