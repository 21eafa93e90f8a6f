/*
 * Lazy list item lambda that dispatches on variant to one ReaderSettingsScreen section method,
 * passing the captured settings and onChange. Variants 1 to 5 and the fallback then make a
 * y0.u0_2.e call with AppColors.divider; variant 0 only calls fontSizeSlider. The modifier passed
 * with AppColors.divider differs by variant: a_2.n with sectionPadding for variants 1 and 3 and
 * the fallback, a_2.p for variants 4 and 5, and null for variant 2. Any variant other than 0
 * through 5 renders multiColumnSection.
 */
package app.reader.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import com.dorbelia.core.models.ReaderSettingsV2
import app.theme.AppColors
import androidx.compose.runtime.Composer

// Each variant renders one section of the reader settings list, followed by a divider.
class ReaderSettingsLazyItem(
    settings: ReaderSettingsV2,
    onChange: (ReaderSettingsV2) -> Unit,
    variant: Int,
) : kotlin.jvm.internal.Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {
    @JvmField
    val variant: Int = variant

    @JvmField
    val settings: ReaderSettingsV2 = settings

    @JvmField
    val onChange: Any = onChange

    /**
     * Same fields with onChange given first; it delegates straight to the primary constructor, so
     * both orders build identical instances.
     */
    constructor(
        onChange: (ReaderSettingsV2) -> Unit,
        settings: ReaderSettingsV2,
        variant: Int,
    ) : this(settings, onChange, variant)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (this.variant) {
            0 -> {
                // changed masked with 81 equal to 16, while the composer can skip, means no input
                // changed, so the section is skipped.
                if ((changed and 81) != 16 || !composer.skipping) {
                    ReaderSettingsScreen.fontSizeSlider(64, composer, this.settings, this.onChange as (ReaderSettingsV2) -> Unit)
                    return
                }
                composer.skipToGroupEnd()
                return
            }
            1 -> {
                if ((changed and 81) != 16 || !composer.skipping) {
                    ReaderSettingsScreen.lineSpacingSection(8, composer, this.settings, this.onChange as (ReaderSettingsV2) -> Unit)
                    val modifier = Modifier
                    // Only variant 1 adds this extra call, with a modifier built from 8f, between
                    // the section and the divider call.
                    sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(modifier, 8f))
                    y0.u0_2.e(
                        0f, 0f, 54, 12, AppColors.divider, composer,
                        androidx.compose.foundation.layout.a_2.n(modifier, 0f, ReaderSettingsScreen.sectionPadding, 1)
                    )
                    return
                }
                composer.skipToGroupEnd()
                return
            }
            2 -> {
                if ((changed and 81) != 16 || !composer.skipping) {
                    ReaderSettingsScreen.displayOptionsList(64, composer, this.settings, this.onChange as (ReaderSettingsV2) -> Unit)
                    // Unlike the other sections, this divider call passes no modifier and uses 48
                    // and 13 instead of 54 and 12.
                    y0.u0_2.e(0f, 0f, 48, 13, AppColors.divider, composer, null)
                    return
                }
                composer.skipToGroupEnd()
                return
            }
            3 -> {
                if ((changed and 81) != 16 || !composer.skipping) {
                    ReaderSettingsScreen.settingsList(64, composer, this.settings, this.onChange as (ReaderSettingsV2) -> Unit)
                    y0.u0_2.e(
                        0f, 0f, 54, 12, AppColors.divider, composer,
                        androidx.compose.foundation.layout.a_2.n(Modifier, 0f, ReaderSettingsScreen.sectionPadding, 1)
                    )
                    return
                }
                composer.skipToGroupEnd()
                return
            }
            4 -> {
                if ((changed and 81) != 16 || !composer.skipping) {
                    ReaderSettingsScreen.navigationOptions(64, composer, this.settings, this.onChange as (ReaderSettingsV2) -> Unit)
                    // Here sectionPadding goes into the second float slot of a_2.p.
                    y0.u0_2.e(
                        0f, 0f, 54, 12, AppColors.divider, composer,
                        androidx.compose.foundation.layout.a_2.p(Modifier, 0f, ReaderSettingsScreen.sectionPadding, 0f, 0f, 13)
                    )
                    return
                }
                composer.skipToGroupEnd()
                return
            }
            5 -> {
                if ((changed and 81) != 16 || !composer.skipping) {
                    ReaderSettingsScreen.readingAidSection(8, composer, this.settings, this.onChange as (ReaderSettingsV2) -> Unit)
                    // Here sectionPadding goes into the fourth float slot of a_2.p, and the
                    // section call gets 8 rather than 64.
                    y0.u0_2.e(
                        0f, 0f, 54, 12, AppColors.divider, composer,
                        androidx.compose.foundation.layout.a_2.p(Modifier, 0f, 0f, 0f, ReaderSettingsScreen.sectionPadding, 7)
                    )
                    return
                }
                composer.skipToGroupEnd()
                return
            }
            else -> {
                if ((changed and 81) != 16 || !composer.skipping) {
                    ReaderSettingsScreen.multiColumnSection(64, composer, this.settings, this.onChange as (ReaderSettingsV2) -> Unit)
                    y0.u0_2.e(
                        0f, 0f, 54, 12, AppColors.divider, composer,
                        androidx.compose.foundation.layout.a_2.n(Modifier, 0f, ReaderSettingsScreen.sectionPadding, 1)
                    )
                    return
                }
                composer.skipToGroupEnd()
                return
            }
        }
    }
}
