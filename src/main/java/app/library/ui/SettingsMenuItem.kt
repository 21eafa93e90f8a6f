package app.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.components.invokeComposable
import listitems.MenuListItem

/**
 * Picks the row for a settings item by its enum ordinal, so reordering SettingsItemType changes
 * which row each value shows.
 */
@Composable
fun SettingsMenuItem(
    type: SettingsItemType,
    showDivider: Boolean = true,
    onClick: () -> Unit,
) {
    // Ordinals 0 and 5 carry test tags for UI tests; any ordinal above 7 renders nothing.
    when (type.ordinal) {
        0 -> MenuListItem(
            title = stringResource(2131887210),
            modifier = Modifier.testTag("settingsMyAffiliationsListItem"),
            iconRes = 2131230969,
            showDivider = showDivider,
            onClick = onClick,
        )
        1 -> MenuListItem(
            iconRes = 2131231437,
            title = stringResource(2131887336),
            showDivider = showDivider,
            onClick = onClick,
        )
        2 -> MenuListItem(
            iconRes = 2131231382,
            title = stringResource(2131887144),
            showDivider = showDivider,
            onClick = onClick,
        )
        3 -> MenuListItem(
            iconRes = 2131231383,
            title = stringResource(2131887161),
            showDivider = showDivider,
            onClick = onClick,
        )
        4 -> MenuListItem(
            iconRes = 2131231277,
            title = stringResource(2131886803),
            showDivider = showDivider,
            onClick = onClick,
        )
        5 -> MenuListItem(
            title = stringResource(2131886766),
            modifier = Modifier.testTag("settingsDataAndConsentListItem"),
            iconRes = 2131231343,
            showDivider = showDivider,
            onClick = onClick,
        )
        // Only this row has a trailing icon.
        6 -> MenuListItem(
            iconRes = 2131231332,
            title = stringResource(2131887026),
            trailingIconRes = 2131231430,
            showDivider = showDivider,
            onClick = onClick,
        )
        7 -> MenuListItem(
            iconRes = 2131231196,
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
    composer.startRestartGroup(-1306418311)
    invokeComposable(composer, 0) {
        SettingsMenuItem(type, if (defaults and 2 != 0) true else showDivider) { onClick() }
    }
    composer.endRestartGroup()?.updateScope(ComposeLambdaWrapper(type, showDivider, onClick as () -> Unit, changed, defaults))
}
