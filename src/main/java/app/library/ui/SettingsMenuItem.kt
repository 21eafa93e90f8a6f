/*
 * Draws one settings menu row for a SettingsItemType, choosing the title, the icon and any extras
 * by the constant's ordinal. A second entry point takes an explicit composer, changed bits and a
 * defaults mask. It wraps the row in a restart group, applies the showDivider default from the
 * mask, and registers a ComposeLambdaWrapper so the runtime can call it again with the same
 * arguments.
 */
package app.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.components.invokeComposable
import com.dorbelia.library.R
import listitems.MenuListItem

@Composable
fun SettingsMenuItem(
    type: SettingsItemType,
    showDivider: Boolean = true,
    onClick: () -> Unit,
) {
    // The branch is chosen by ordinal, not by constant, so reordering SettingsItemType changes
    // which row each constant draws. With eight constants, every ordinal from 0 to 7 is matched.
    when (type.ordinal) {
        // Only this row and the data-and-consent row carry test tags.
        0 -> MenuListItem(
            title = stringResource(R.string.my_affiliations_menu),
            modifier = Modifier.testTag("settingsMyAffiliationsListItem"),
            iconRes = R.drawable.ic_menu_affiliations,
            showDivider = showDivider,
            onClick = onClick,
        )
        1 -> MenuListItem(
            iconRes = R.drawable.ic_avatar,
            title = stringResource(R.string.personal_info),
            showDivider = showDivider,
            onClick = onClick,
        )
        2 -> MenuListItem(
            iconRes = R.drawable.ic_menu_language,
            title = stringResource(R.string.language_menu),
            showDivider = showDivider,
            onClick = onClick,
        )
        3 -> MenuListItem(
            iconRes = R.drawable.ic_email,
            title = stringResource(R.string.my_account),
            showDivider = showDivider,
            onClick = onClick,
        )
        4 -> MenuListItem(
            iconRes = R.drawable.ic_menu_downloads,
            title = stringResource(R.string.downloads_menu),
            showDivider = showDivider,
            onClick = onClick,
        )
        5 -> MenuListItem(
            title = stringResource(R.string.data_and_consent),
            modifier = Modifier.testTag("settingsDataAndConsentListItem"),
            iconRes = R.drawable.ic_menu_data_consent,
            showDivider = showDivider,
            onClick = onClick,
        )
        6 -> MenuListItem(
            iconRes = R.drawable.ic_menu_help,
            title = stringResource(R.string.help_menu),
            trailingIconRes = R.drawable.ic_open_external,
            showDivider = showDivider,
            onClick = onClick,
        )
        // The title is a fixed literal, not a string resource, so it stays untranslated.
        7 -> MenuListItem(
            iconRes = R.drawable.ic_success,
            title = "Debug",
            showDivider = showDivider,
            onClick = onClick,
        )
        else -> {}
    }
}

/**
 * The compiled call of [SettingsMenuItem] (its restart lambda ComposeLambdaWrapper kind 0 and the
 * settings list's item lambdas): bit 1 of [defaults] leaves showDivider at its default, true.
 * Its restart is the first commit's ComposeLambdaWrapper kind 0, which calls this again.
 */
@JvmName("SettingsMenuItemCompiled")
fun SettingsMenuItem(
    type: SettingsItemType,
    showDivider: Boolean,
    onClick: Function0<*>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // This call must pair with endRestartGroup below. The key identifies this call site.
    composer.startRestartGroup(-1306418311)
    invokeComposable(composer, 0) {
        // Bit 1 of defaults selects the default. With defaults = 2, a divider is drawn whatever
        // showDivider says; with defaults = 0, the passed value is used.
        SettingsMenuItem(type, if (defaults and 2 != 0) true else showDivider) { onClick() }
    }
    // endRestartGroup returns a scope only when the group can be recomposed. The wrapper keeps the
    // raw showDivider and defaults, so the default is applied again on every restart.
    composer.endRestartGroup()?.updateScope(ComposeLambdaWrapper(type, showDivider, onClick as () -> Unit, changed, defaults))
}
