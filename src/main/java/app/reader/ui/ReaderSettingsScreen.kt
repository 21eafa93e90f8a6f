/*
 * Builds the reader's settings sheet in Compose: a rounded surface holding a scrolling list of
 * sections for brightness, swipe navigation, speech speed and voice, font size, line spacing,
 * multi-column layout and reading aid, plus an optional voice list laid over it. Every section
 * reads one ReaderSettingsV2 value and reports a change by passing an update lambda to
 * onUpdateSettings, which the caller applies; sliders keep a local value while dragging and report
 * only when the drag ends. One Boolean state, created in ReaderSettingsContent, ties the pieces
 * together: the voice button sets it, the list fades on it, and closing the voice list clears it.
 * Brightness bypasses the settings object and writes the system brightness directly, asking for
 * the write permission when it is missing. The ReaderSettingsScreen object runs single sections
 * with a caller-supplied composer and a plain onChange callback.
 */
package app.reader.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.ReaderSettingsV2
import controls.SettingsSwitch
import layouts.ExpandableContent
import reader.ReaderViewModel
import theme.AppSpacing
import theme.DividerColor
import theme.ReadingAidBackground
import app.reader.ReaderBookmarks
import app.reader.selectVoice
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import widgets.SettingsIconButton
import com.dorbelia.library.R

/**
 * smallSpacing is the vertical gap around rows and dividers throughout the sheet, and
 * ReaderSettingsScreen also exposes it as a Float.
 */
val smallSpacing = 4.dp
val largeSpacing = 24.dp

/**
 * Hosts the whole sheet. showAllTtsLanguages is shared with AnimatedSettingsPanel as isVisible and
 * reaches TtsSpeedSection as viewState, so tapping the voice control sets it, the list fades, and
 * the language section appears; onDismiss clears it again.
 */
@Composable
fun ReaderSettingsContent(
    readerSettings: ReaderSettingsV2,
    readerViewModel: ReaderViewModel,
    onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit,
    isSheetVisible: Boolean,
    ttsManager: ReaderBookmarks,
    languages: List<String>,
    speakingEnabled: Boolean
) {
    // Not keyed, so it keeps its value across recompositions and resets to false only when this
    // content leaves the composition.
    val showAllTtsLanguages = remember { mutableStateOf(false) }

    // Only the top corners keep the large shape's rounding; the bottom corners are zero. Width is
    // capped at 640 dp on wide screens.
    Surface(
        modifier = Modifier.widthIn(max = 640.dp),
        shape = MaterialTheme.shapes.large.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp)),
        color = Color.White,
        contentColor = MaterialTheme.colors.onSurface
    ) {
        AnimatedSettingsPanel(
            readerSettings = readerSettings,
            onUpdateSettings = onUpdateSettings,
            ttsManager = ttsManager,
            isVisible = showAllTtsLanguages
        )
        // Both conditions are needed: speakingEnabled hides the voice list even while the shared
        // flag is true.
        if (speakingEnabled && showAllTtsLanguages.value) {
            LanguageSelectionSection(
                ttsManager = ttsManager,
                availableLanguages = languages,
                onDismiss = { showAllTtsLanguages.value = false },
                isSheetVisible = isSheetVisible
            )
        }
    }
}

/**
 * Lays out the sections in a fixed order inside one LazyColumn: SettingsPanel first, then font
 * size, line spacing, multi-column on wide screens, and reading aid. isVisible is read here for
 * the list's alpha and passed on as SettingsPanel's viewState, so the same state both hides the
 * list and is set by the voice button.
 */
@Composable
fun AnimatedSettingsPanel(
    readerSettings: ReaderSettingsV2,
    onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit,
    ttsManager: ReaderBookmarks,
    isVisible: MutableState<Boolean> = mutableStateOf(true),
) {
    // Remembered so the scroll position survives recomposition, for example while the list fades.
    val listState = rememberLazyListState()

    // Fades the panel out while the voice selection is shown
    val alpha by animateFloatAsState(if (isVisible.value) 0f else 1f)

    Box {
        // Strictly greater than 600: a screen exactly 600 dp wide does not get the multi-column
        // row.
        val isTablet = LocalConfiguration.current.screenWidthDp > 600
        LazyColumn(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .alpha(alpha),
            state = listState
        ) {
            item {
                SettingsPanel(
                    readerSettings = readerSettings,
                    onUpdateSettings = onUpdateSettings,
                    ttsManager = ttsManager,
                    viewState = isVisible
                )
            }
            item { DisplayOptionsList(readerSettings, onUpdateSettings) }
            item { ReadingOptionsList(readerSettings, onUpdateSettings) }
            // The number of list items depends on this check, so the multi-column row appears or
            // disappears when the configuration changes.
            if (isTablet) {
                item { MultiColumnSection(readerSettings, onUpdateSettings) }
            }
            item { ReadingAidSection(readerSettings, onUpdateSettings) }
        }
    }
}

/**
 * Top block of the sheet: the title lines, then brightness, swipe navigation and speech speed,
 * with dividers between them. viewState is not read here; it is only set through TtsSpeedSection's
 * callback.
 */
@Composable
internal fun SettingsPanel(
    readerSettings: ReaderSettingsV2,
    onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit,
    ttsManager: ReaderBookmarks,
    viewState: MutableState<Boolean>
) {
    // The 70 dp top padding keeps the first row clear of the sheet's top edge.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 70.dp, bottom = AppSpacing.large)) {
        Text(
            text = stringResource(R.string.reader_settings_title),
            modifier = Modifier.padding(horizontal = AppSpacing.medium),
            style = MaterialTheme.typography.body1
        )
        Row(modifier = Modifier.padding(horizontal = AppSpacing.medium)) {
            // The caption repeats the title string and adds the suffix after one space.
            Text(
                text = stringResource(R.string.reader_settings_title) + " " +
                    stringResource(R.string.reader_settings_title_suffix),
                style = MaterialTheme.typography.caption
            )
        }

        // Brightness reads and writes the system setting itself, so it takes no settings or
        // callback.
        brightnessSection()
        Divider(modifier = Modifier.padding(bottom = AppSpacing.small), color = DividerColor)

        NavigationOptions(readerSettings, onUpdateSettings)
        Divider(modifier = Modifier.padding(vertical = smallSpacing), color = DividerColor)

        // Opening voice selection only sets the shared flag to true; ReaderSettingsContent then
        // shows the voice list and the panel fades out.
        TtsSpeedSection(
            onUpdateSettings,
            readerSettings,
            onOpenVoiceSelection = { viewState.value = true },
            ttsManager = ttsManager
        )
    }
}

/**
 * Reading-aid block: a switch turns the aid on or off, and a speed slider appears only while it is
 * on. While enabled, the block is drawn on ReadingAidBackground and the label turns medium weight,
 * and NavigationOptions disables the swipe switch.
 */
@Composable
private fun ReadingAidSection(readerSettings: ReaderSettingsV2, onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit) {
    // Keyed on readerSettings, so every new settings value resets the slider to the stored speed.
    // During a drag only this local Float changes.
    var readingAidFrequency by remember(readerSettings) { mutableStateOf(readerSettings.readingAidSpeed.toFloat()) }

    Column(
        modifier = Modifier.fillMaxWidth()
            .background(
                if (readerSettings.isReadingAidEnabled) ReadingAidBackground else Color.Unspecified,
                RectangleShape
            )
            .padding(horizontal = AppSpacing.medium)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = AppSpacing.extraSmall, bottom = smallSpacing)
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_highlight),
                modifier = Modifier.padding(end = AppSpacing.small)
                    .offset(x = (-12).dp),
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface
            )
            Text(
                text = stringResource(R.string.tts_reading_aid),
                modifier = Modifier.padding(end = AppSpacing.small)
                    .weight(1f),
                color = MaterialTheme.colors.onSurface,
                fontWeight = if (readerSettings.isReadingAidEnabled) FontWeight.Medium else null,
                style = MaterialTheme.typography.subtitle2
            )
            // The new value is taken from the captured readerSettings, not from the copy receiver,
            // and then inverted; the switch's own Boolean argument is ignored.
            SettingsSwitch(
                onCheckedChange = {
                    onUpdateSettings {
                        copy(
                            isReadingAidEnabled = !readerSettings.isReadingAidEnabled
                        )
                    }
                },
                checked = readerSettings.isReadingAidEnabled,
                enabled = true
            )
        }
        // Both visible and enabled follow the switch, so the slider is only shown and usable while
        // the aid is on.
        ExpandableContent(
            visible = readerSettings.isReadingAidEnabled,
            enabled = readerSettings.isReadingAidEnabled
        ) {
            Slider(
                value = readingAidFrequency,
                onValueChange = { readingAidFrequency = it },
                enabled = readerSettings.isReadingAidEnabled,
                // Words a minute, within the 50..350 the loaded settings are kept to.
                valueRange = 50f..350f,
                onValueChangeFinished = {
                    onUpdateSettings { copy(readingAidSpeed = readingAidFrequency.toLong()) }
                },
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
    }
}

/**
 * Swipe-navigation row: the switch inverts isSwipeEnabled from the current settings.
 */
@Composable
private fun NavigationOptions(
    readerSettings: ReaderSettingsV2,
    onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = AppSpacing.medium, vertical = smallSpacing)
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_swipe),
            modifier = Modifier.padding(end = AppSpacing.small)
                .offset(x = (-12).dp),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface
        )
        Text(
            text = stringResource(R.string.reader_settings_navigation),
            modifier = Modifier.padding(end = AppSpacing.small)
                .weight(1f),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle2
        )
        SettingsSwitch(
            onCheckedChange = {
                onUpdateSettings {
                    copy(
                        isSwipeEnabled = !readerSettings.isSwipeEnabled
                    )
                }
            },
            checked = readerSettings.isSwipeEnabled,
            enabled = !readerSettings.isReadingAidEnabled
        )
    }
}

/**
 * A one-item horizontal list holding the font-size slider, with its own remembered scroll state.
 */
@Composable
private fun DisplayOptionsList(
    readerSettings: ReaderSettingsV2,
    onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = AppSpacing.small),
        state = rememberLazyListState()
    ) {
        item { FontSizeSlider(readerSettings, onUpdateSettings) }
    }
}

/**
 * Same one-item horizontal list, holding the line-spacing choices.
 */
@Composable
private fun ReadingOptionsList(
    readerSettings: ReaderSettingsV2,
    onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = AppSpacing.small),
        state = rememberLazyListState()
    ) {
        item { LineSpacingSection(readerSettings, onUpdateSettings) }
    }
}

/**
 * Maps the stored integer font size onto a 0..1 slider by dividing by 10, so a stored 5 shows as
 * 0.5, and maps it back when the drag ends.
 */
@Composable
private fun FontSizeSlider(
    readerSettings: ReaderSettingsV2,
    onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit
) {
    // Keyed on readerSettings, so a new settings value replaces whatever the user last dragged to.
    var fontSize by remember(readerSettings) {
        mutableStateOf(
            readerSettings.fontSize.toFloat() / 10
        )
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.small)
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_font_decrease),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface,
            modifier = Modifier.size(44.dp)
        )
        Slider(
            value = fontSize,
            onValueChange = { fontSize = it },
            valueRange = 0.1f..0.9f,
            steps = 7,
            onValueChangeFinished = {
                onUpdateSettings {
                    // Multiplying by 10 and rounding turns the slider value back into the stored
                    // integer, for example 0.7 becomes 7. The value is written only when the drag
                    // ends, so one drag produces one settings update.
                    copy(fontSize = (fontSize * 10).roundToInt())
                }
            },
            modifier = Modifier.weight(0.7f, fill = false),
        )
        Icon(
            painter = painterResource(R.drawable.icon_font_increase),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface,
            modifier = Modifier.size(44.dp)
        )
    }
}

/**
 * Brightness row: the slider shows the system brightness and writes each change straight into the
 * system settings. When the app may not write settings, a move opens BrightnessControlPanel
 * instead of changing anything.
 */
@Composable
private fun brightnessSection() {
    var showBrightnessPanel by remember { mutableStateOf(false) }
    // Brightness Slider
    val context = LocalContext.current
    // Read once when the row enters the composition: the real value in manual mode, otherwise 150.
    var brightness by remember { mutableStateOf(context.getSystemBrightnessValue()) }
    // Nothing here sets this to false, so the slider stays enabled.
    var isSystemBrightness by remember { mutableStateOf(true) }

    when {
        // The dialog is composed only while the flag is true; its onClose clears the flag, which
        // removes it.
        showBrightnessPanel -> {
            BrightnessControlPanel(
                onClose = { showBrightnessPanel = false }
            )
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(
                R.drawable.icon_brightness_low
            ),
            tint = MaterialTheme.colors.onSurface,
            contentDescription = null,
            modifier = Modifier.size(size = 44.dp)
        )
        // The range 1..255 matches the scale of the value written below, and toInt truncates:
        // 127.8 writes 127.
        Slider(
            value = brightness,
            onValueChange = { newBrightness ->
                // Without the write permission the panel explains how to grant it
                if (Settings.System.canWrite(context)) {
                    brightness = newBrightness
                    // The system brightness changes while the user drags, not only when the drag
                    // ends.
                    Settings.System.putInt(
                        context.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS,
                        newBrightness.toInt()
                    )
                } else {
                    // Setting the flag composes the dialog on the next recomposition.
                    showBrightnessPanel = true
                }
            },
            valueRange = 1f..255f,
            enabled = isSystemBrightness,
            modifier = Modifier.weight(0.7f, fill = false)
        )
        Icon(
            painterResource(
                R.drawable.icon_brightness_high
            ),
            tint = MaterialTheme.colors.onSurface,
            contentDescription = null,
            modifier = Modifier.size(44.dp)
        )
    }
}

/**
 * Voice list shown over the panel: it lists the engine's voices whose locale language is in
 * availableLanguages and highlights the voice currently chosen. Tapping a row applies that voice
 * and closes the list through onDismiss.
 */
@Composable
private fun LanguageSelectionSection(
    ttsManager: ReaderBookmarks,
    availableLanguages: List<String>,
    onDismiss: () -> Unit,
    isSheetVisible: Boolean,
    modifier: Modifier = Modifier
) {
    // Recomputed when either key changes; the filter itself runs in the items call below.
    val voiceList by remember(ttsManager.availableVoices, availableLanguages) {
        derivedStateOf { ttsManager.availableVoices.toList() }
    }
    // Keyed on isInitialized: before the engine is ready nothing is highlighted, and once it is
    // ready the engine's current voice is.
    var selectedVoice by remember(ttsManager.isInitialized) {
        mutableStateOf(if (ttsManager.isInitialized) ttsManager.textToSpeech.voice else null)
    }

    // zIndex 10 draws the list above the settings panel that shares this surface, and the minimum
    // height keeps it at least 400 dp tall.
    Surface(
        modifier = modifier.fillMaxWidth().heightIn(min = 400.dp).zIndex(10f),
        color = Color.White,
        contentColor = MaterialTheme.colors.onSurface
    ) {
        LazyColumn {
            // Only the language part of each locale is compared, so every regional voice of a
            // listed language appears; an empty language list shows no rows.
            items(voiceList.filter { voice -> voice.locale.language in availableLanguages }) { voice ->
                Text(
                    text = voice.name,
                    color = if (voice == selectedVoice) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
                    modifier = Modifier.fillMaxWidth().clickable {
                        // The highlight is updated and the voice is applied to the engine (and kept
                        // for its language: selectVoice) before the section is dismissed.
                        selectedVoice = voice
                        ttsManager.textToSpeech.voice = voice
                        // Runs in a new MainScope, so onDismiss below runs without waiting for
                        // selectVoice to finish.
                        MainScope().launch { ttsManager.selectVoice(voice) }
                        onDismiss()
                    }
                )
            }
        }
    }
}

/**
 * Speech block: a header row that opens voice selection and a speed slider. The header's icon
 * button and a tap anywhere on the column both call onOpenVoiceSelection. The speed is stored in
 * the settings and applied to the engine only when a drag ends.
 */
@Composable
private fun TtsSpeedSection(
    onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit,
    readerSettings: ReaderSettingsV2,
    onOpenVoiceSelection: () -> Unit,
    ttsManager: ReaderBookmarks
) {
    // Not keyed, unlike the other sliders: later changes to readerSettings.ttsSpeed do not reset
    // it while this block stays composed.
    var speechSpeed by remember { mutableStateOf(readerSettings.ttsSpeed) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = smallSpacing)
            .clickable(role = Role.Button) { onOpenVoiceSelection() }
    ) {

        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.medium, vertical = smallSpacing)) {
            Icon(
                painterResource(R.drawable.img_bigheadvoice), tint = MaterialTheme.colors.onSurface,
                contentDescription = null,
                modifier = Modifier.size(44.dp).offset(x = (-12).dp)
            )
            Text(
                text = stringResource(R.string.settings_tts_speed),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle2,
                modifier = Modifier.padding(end = AppSpacing.small).weight(1f)
            )
            SettingsIconButton(
                modifier = Modifier.offset(x = 12.dp),
                onClick = { onOpenVoiceSelection() },
                icon = R.drawable.icon_record_voice
            )
        }

        Divider(modifier = Modifier.padding(vertical = smallSpacing), color = DividerColor)

        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = AppSpacing.medium, vertical = smallSpacing)
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = smallSpacing)) {
                Text(
                    text = stringResource(R.string.settings_tts_rate),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle2,
                    modifier = Modifier.padding(end = AppSpacing.small).weight(1f)
                )
                Text(
                    text = "$speechSpeed x".replace(".", ","),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.button,
                    modifier = Modifier
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(R.drawable.ic_volume_down),
                    tint = MaterialTheme.colors.onSurface,
                    contentDescription = null,
                    modifier = Modifier.size(44.dp).offset(x = (-12).dp)
                )

                // No steps, so any value between 0.5 and 2.0 can be chosen.
                Slider(
                    value = speechSpeed,
                    onValueChange = { newVal ->
                        speechSpeed = newVal
                    },
                    enabled = true,
                    valueRange = 0.5f..2.0f,
                    modifier = Modifier.weight(0.7f, fill = false),
                    onValueChangeFinished = {
                        onUpdateSettings {
                            copy(
                                ttsSpeed = speechSpeed
                            )
                        }
                        ttsManager.textToSpeech.setSpeechRate(speechSpeed)
                    }
                )

                Icon(
                    painter = painterResource(R.drawable.ic_volume_up),
                    tint = MaterialTheme.colors.onSurface,
                    contentDescription = null,
                    modifier = Modifier.size(44.dp).offset(x = 12.dp)
                )
            }
        }
    }
}

/**
 * Shows one round button for each line-spacing entry that has an icon, with a 36 dp gap between
 * buttons; tapping one stores that spacing.
 */
@Composable
private fun LineSpacingSection(
    readerSettings: ReaderSettingsV2,
    onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = AppSpacing.small, vertical = AppSpacing.extraSmall),
        horizontalArrangement = Arrangement.Center
    ) {
        ReaderSettingsV2.LineSpacing.entries.forEachIndexed { index, spacing ->
            val icon = when (spacing) {
                ReaderSettingsV2.LineSpacing.Small -> R.drawable.icon_line_spacing_narrow
                ReaderSettingsV2.LineSpacing.Medium -> R.drawable.icon_line_spacing_middle
                ReaderSettingsV2.LineSpacing.Large -> R.drawable.icon_line_spacing_wide
                else -> null
            } ?: return@forEachIndexed
            // isLast counts every entry, including skipped ones: with three entries only index 2
            // is last, so gaps follow indices 0 and 1.
            val isLast = index == ReaderSettingsV2.LineSpacing.entries.size - 1
            SpacingOption(
                icon = icon,
                isSelected = readerSettings.lineSpacing == spacing,
                onClick = { onUpdateSettings { copy(lineSpacing = spacing) } },
            )

            if (!isLast) {
                Spacer(modifier = Modifier.width(36.dp))
            }
        }
    }
}

/**
 * Wraps SettingsIconButton at 44 dp. Unselected options get a 1 dp circular outline; the selected
 * one has none and is marked through isSelected instead.
 */
@Composable
private fun SpacingOption(
    @DrawableRes icon: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    var modifier: Modifier = Modifier.size(44.dp)
    if (!isSelected) {
        modifier = modifier.border(1.dp, MaterialTheme.colors.onSurface, CircleShape)
    }
    SettingsIconButton(
        modifier = modifier,
        onClick = onClick,
        icon = icon,
        isSelected = isSelected
    )
}

/**
 * Multi-column switch, listed only on screens wider than 600 dp; it inverts the stored flag from
 * the current settings.
 */
@Composable
private fun MultiColumnSection(
    readerSettings: ReaderSettingsV2,
    onUpdateSettings: (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.medium, vertical = smallSpacing)
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_columns),
            modifier = Modifier
                .padding(end = AppSpacing.small)
                .offset(x = (-12).dp),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface
        )
        Text(
            text = stringResource(R.string.settings_multi_column),
            modifier = Modifier.padding(end = AppSpacing.small).weight(1f),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle2
        )

        SettingsSwitch(
            onCheckedChange = {
                onUpdateSettings {
                    copy(isMultiColumnEnabled = !readerSettings.isMultiColumnEnabled)
                }
            },
            checked = readerSettings.isMultiColumnEnabled,
            enabled = true
        )

    }
}

/**
 * Dialog shown when the brightness slider lacks write permission. Its button opens the system
 * screen that grants this app the write-settings permission and then closes; dismissing the dialog
 * just closes it.
 */
@Composable
private fun BrightnessControlPanel(
    onClose: () -> Unit
) {

    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = {
                // Changing the system brightness needs the write-settings permission
                context.startActivity(
                    Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName))
                )
                onClose()
            }) {
                Text(stringResource(R.string.done))
            }
        },
        title = { Text(text = stringResource(R.string.brightness_settings_title)) },
        text = { Text(text = stringResource(R.string.use_system_brightness_description)) },
        shape = MaterialTheme.shapes.large
    )
}

/**
 * Returns a value for the brightness slider: in manual mode the current system brightness as a
 * Float, otherwise a fixed 150.
 */
fun Context.getSystemBrightnessValue(): Float {
    return if (isManualBrightnessMode()) {
        if (!isManualBrightnessMode()) {
            Settings.System.putInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )
        }
        // SCREEN_BRIGHTNESS is read without a default value.
        Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS).toFloat()
    } else {
        // Wenn im Auto-Modus, gibt es keinen direkten Wert. Setze einen Standardwert von 150
        150f
    }
}

/**
 * Any exception while reading the mode is treated as automatic mode, so getSystemBrightnessValue
 * then returns 150.
 */
private fun Context.isManualBrightnessMode(): Boolean {
    return try {
        Settings.System.getInt(
            contentResolver,
            Settings.System.SCREEN_BRIGHTNESS_MODE
        ) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
    } catch (e: Exception) {
        false
    }
}

/**
 * The settings sections as the hand-written compiled callers name them (flags, composer, settings,
 * onChange): each runs the section composable above with the caller's composer, its settings
 * updates handed on as whole new settings.
 */
object ReaderSettingsScreen {
    /** Vertical padding of the dividers between sections, in dp. */
    val sectionPadding: Float = smallSpacing.value

    /** Spacing of the settings rows, in dp. */
    val spacing: Float = smallSpacing.value

    /**
     * Adapts a plain onChange callback to the update-lambda form the sections expect: the lambda
     * is applied to the settings passed in and the result is handed on. For example, a font-size
     * drag ending at 0.7 calls onChange(settings.copy(fontSize = 7)). Each update starts from that
     * same settings value, not from the result of an earlier onChange.
     */
    private fun updates(settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit): (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit =
        { update -> onChange(settings.update()) }

    /**
     * Treats the composable lambda as a function of a composer and flags and calls it with the
     * caller's values, so the section composes into the caller's composer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun run(composer: Composer, flags: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }

    /**
     * Each wrapper below takes flags, composer, settings and onChange in that order and runs one
     * section through run and updates.
     */
    fun fontSizeSlider(flags: Int, composer: Composer, settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit) =
        run(composer, flags) { FontSizeSlider(settings, updates(settings, onChange)) }

    fun lineSpacingSection(flags: Int, composer: Composer, settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit) =
        run(composer, flags) { LineSpacingSection(settings, updates(settings, onChange)) }

    fun displayOptionsList(flags: Int, composer: Composer, settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit) =
        run(composer, flags) { DisplayOptionsList(settings, updates(settings, onChange)) }

    /**
     * Runs the line-spacing row, the same content as spacingOption.
     */
    fun settingsList(flags: Int, composer: Composer, settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit) =
        run(composer, flags) { ReadingOptionsList(settings, updates(settings, onChange)) }

    fun navigationOptions(flags: Int, composer: Composer, settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit) =
        run(composer, flags) { NavigationOptions(settings, updates(settings, onChange)) }

    fun readingAidSection(flags: Int, composer: Composer, settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit) =
        run(composer, flags) { ReadingAidSection(settings, updates(settings, onChange)) }

    fun multiColumnSection(flags: Int, composer: Composer, settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit) =
        run(composer, flags) { MultiColumnSection(settings, updates(settings, onChange)) }

    /** The brightness section reads the system brightness itself; settings are not used. */
    fun brightnessSection(flags: Int, composer: Composer, settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit) =
        run(composer, flags) { brightnessSection() }

    /** The spacing options: the row of line-spacing choices. */
    fun spacingOption(flags: Int, composer: Composer, settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit) =
        run(composer, flags) { ReadingOptionsList(settings, updates(settings, onChange)) }

    /** The display options laid over the page: the row holding the font size slider. */
    fun overlayHost(flags: Int, composer: Composer, settings: ReaderSettingsV2, onChange: (ReaderSettingsV2) -> Unit) =
        run(composer, flags) { DisplayOptionsList(settings, updates(settings, onChange)) }

    /**
     * onUpdateSettings arrives untyped and is cast without a check, so the caller must pass a
     * function that accepts a ReaderSettingsV2 update lambda. Unlike the other wrappers, composer
     * and flags come last.
     */
    @Suppress("UNCHECKED_CAST")
    fun ttsSpeedSection(
        onUpdateSettings: Function1<Any?, Unit>,
        settings: ReaderSettingsV2,
        onOpenVoiceSelection: () -> Unit,
        ttsManager: ReaderBookmarks,
        composer: Composer,
        flags: Int,
    ) = run(composer, flags) {
        // The update lambdas reach onUpdateSettings unapplied, so the caller applies them itself;
        // voice selection and the engine are used as passed in.
        TtsSpeedSection(onUpdateSettings as (ReaderSettingsV2.() -> ReaderSettingsV2) -> Unit, settings, onOpenVoiceSelection, ttsManager)
    }
}
