package app.theme;

import app.ordering.SnapshotPolicy;
import app.ordering.CompositionLocalKey;
import app.ordering.Composer;
import app.ordering.ComposerUpdater;
import app.ordering.ScopeUpdateRecord;

import app.ui.compose.BookItem;

import app.common.RestartGroupCallback;

import ui.graphics.ThemeDimens;

import ui.shape.InsetFactory;
import ui.shape.InsetValue;
import ui.shape.InsetValues;

import com.dorbelia.core.models.AppTheme;
import com.dorbelia.core.models.AppThemeData;

import app.animation2.ThemeColors;
import app.animation2.ContentColor;
import app.animation2.ThemeTypography;
import app.animation2.AppTheme2;
import app.animation2.LibraryTypography;

public abstract class ThemedContent {

    /**
     * Fallback used when no theme is given or the theme yields no colors.
     */
    public static final ContentColor defaultColors;

    static {
        long deepBlue = AppColors.colorDeepBlue;
        long defaultValue = ThemeDimens.defaultValue;
        long silver = AppColors.colorSilver;
        CompositionLocalKey localKey = ThemeTypography.localKey;
        // Built before the other color values below, so it is fully set when ThemedContent() first
        // reads it.
        defaultColors = new ContentColor(
                deepBlue,
                deepBlue,
                deepBlue,
                deepBlue,
                defaultValue,
                defaultValue,
                silver,
                defaultValue,
                defaultValue,
                deepBlue,
                deepBlue,
                defaultValue,
                true
        );
        long orange = AppColors.colorOrange;
        long red = AppColors.colorRed;
        long blueGrey = AppColors.colorBlueGrey;
        long green = AppColors.colorGreen;
        long cyan = AppColors.colorCyan;
        ThemeDimens firstState = new ThemeDimens(deepBlue);
        SnapshotPolicy policy = SnapshotPolicy.defaultPolicy;
        ComposerUpdater.newState(firstState, policy);
        ComposerUpdater.newState(new ThemeDimens(orange), policy);
        ComposerUpdater.newState(new ThemeDimens(red), policy);
        ComposerUpdater.newState(new ThemeDimens(blueGrey), policy);
        ComposerUpdater.newState(new ThemeDimens(green), policy);
        ComposerUpdater.newState(new ThemeDimens(green), policy);
        ComposerUpdater.newState(new ThemeDimens(orange), policy);
        ComposerUpdater.newState(new ThemeDimens(defaultValue), policy);
        ComposerUpdater.newState(new ThemeDimens(defaultValue), policy);
        ComposerUpdater.newState(new ThemeDimens(cyan), policy);
        ComposerUpdater.newState(new ThemeDimens(cyan), policy);
        ComposerUpdater.newState(new ThemeDimens(defaultValue), policy);
        ComposerUpdater.newState(Boolean.FALSE, policy);
        new AppThemeData(null, AppTheme.Biblio, null, null, null, deepBlue, AppColors.colorCoral, AppColors.colorSand, 29, null);
    }

    /**
     * The $changed bit groups describe each argument slot: 112 for isDarkMode and 896 for content.
     */
    public static final void ThemedContent(final AppThemeData appTheme, final boolean isDarkMode, final BookItem content, final Composer $composer, final int $changed) {
        $composer.startRestartGroup(2066507352);
        int $dirty;
        // If the caller left the slot unknown, the composer decides: 32 means changed and 16 means
        // unchanged. Content uses 256 and 128 in the next group.
        if (($changed & 112) == 0) {
            $dirty = ($composer.changed(isDarkMode) ? 32 : 16) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer.changedInstance(content) ? 256 : 128;
        }
        $composer.startDefaults();
        if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
            $composer.skipToGroupEnd();
        }
        $composer.endDefaults();
        ContentColor fallbackColors = ThemedContent.defaultColors;
        ContentColor colors;
        // A null appTheme and a null result from toColors both fall back to defaultColors.
        if (appTheme == null || (colors = appTheme.toColors(fallbackColors)) == null) {
            colors = fallbackColors;
        }
        final LibraryTypography typography = Palette.iconTypography;
        // All three inset sets are zero on every side.
        final InsetValue m4 = InsetFactory.create(0);
        final InsetValues padding2 = new InsetValues(m4, m4, m4, m4);
        final InsetValue style2 = InsetFactory.create(0);
        final InsetValues bookFormatPadding = new InsetValues(style2, style2, style2, style2);
        final InsetValue m3 = InsetFactory.create(0);
        final InsetValues layout = new InsetValues(m3, m3, m3, m3);
        // Shifting by 3 moves the content bits into provide's fourth slot. For example, content
        // changed gives 256 << 3 = 2048, and 2048 & 7168 | 48 = 2096. The isDarkMode bits (32 << 3
        // = 256) fall outside the mask.
        AppTheme2.provide(colors, typography, new ThemeColors(padding2, bookFormatPadding, layout), content, $composer, ($dirty << 3 & 7168) | 48, 0);
        final ScopeUpdateRecord endRestartGroup = $composer.endRestartGroup();
        // Null when nothing can restart this group. Otherwise recomposition reruns it with the
        // same arguments.
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new RestartGroupCallback(appTheme, isDarkMode, content, $changed, 3);
        }
    }
}
