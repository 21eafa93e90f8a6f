/*
 * Captures the arguments of one of two composable calls in a single set of loosely typed fields
 * and repeats that call when invoked with a composer. Each constructor fixes mode and writes its
 * arguments into the shared fields, often into fields whose names do not describe the value.
 * invoke reads mode to pick the branch and casts each field back to the type that constructor
 * stored. Both branches derive their two flag words the same way.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE")

package app.groupstats

import app.audio.CallbackDispatcher
import com.dorbelia.core.models.StatIntervalOption
import interaction.InteractionTracker
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.PaddingValues as ContentPadding
import material.TextFieldColorScheme
import material.TextFieldDecorations
import app.ui.NavigationLambda
import overview.CompareUtil
import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater
import androidx.compose.runtime.MutableState
import text.TextTransformation
import toolbar.ToolbarIcon

// Shared restart lambda: mode 0 redraws the stat interval, mode 1 a text field decoration.
internal class StatIntervalContent : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Set to 0 by the stat interval constructor and to 1 by the decoration constructor; it selects
     * both the branch and the casts in invoke.
     */
    private val mode: Int
    /**
     * Holds a StatIntervalOption in mode 0 and the TextFieldDecorations receiver in mode 1.
     */
    private val option: Any?
    private val title: String
    /**
     * Holds an IntervalSelector in mode 0 and the inner field composable in mode 1.
     */
    private val kind: Function<*>?
    private val items: Any?
    private val palette: Any?
    private val attributes: Any?
    private val enabled: Boolean
    /**
     * In mode 1 this holds the leading slot, and onChange holds the trailing slot.
     */
    private val onItemClick: Function<*>?
    private val selected: Boolean
    private val onChange: Function<*>?
    private val tint: Any?
    private val counts: Any?
    private val icon: Any?
    private val label: Function2<Composer, Int, Unit>?
    private val visible: Boolean
    /**
     * Each branch reads both flag fields; changedFlags gets its lowest bit set before use.
     */
    private val changedFlags: Int
    private val defaultFlags: Int

    constructor(
        option: StatIntervalOption,
        title: String,
        kind: IntervalSelector,
        items: List<Any>,
        palette: MutableState<*>,
        attributes: Map<String, Any>,
        enabled: Boolean,
        onItemClick: CallbackDispatcher,
        selected: Boolean,
        onChange: NavigationLambda,
        tint: CallbackDispatcher,
        counts: Map<String, Any>,
        icon: CallbackDispatcher,
        label: ToolbarIcon,
        visible: Boolean,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        this.mode = 0
        this.option = option
        this.title = title
        this.kind = kind
        this.items = items
        this.palette = palette
        this.attributes = attributes
        this.enabled = enabled
        this.onItemClick = onItemClick
        this.selected = selected
        this.onChange = onChange
        this.tint = tint
        this.counts = counts
        this.icon = icon
        this.label = label
        this.visible = visible
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Fields are filled by position rather than by name: selected holds singleLine, visible holds
     * isError, items holds the transformation, palette the interaction tracker, attributes and
     * counts the label and placeholder slots, tint the colors, icon the padding and label the
     * container slot.
     */
    constructor(
        decorations: TextFieldDecorations,
        value: String,
        innerField: Function2<Composer, Int, Unit>,
        enabled: Boolean,
        singleLine: Boolean,
        transformation: TextTransformation,
        interactions: InteractionTracker,
        isError: Boolean,
        labelSlot: Function2<Composer, Int, Unit>?,
        placeholderSlot: Function2<Composer, Int, Unit>?,
        leadingSlot: Function2<Composer, Int, Unit>?,
        trailingSlot: Function2<Composer, Int, Unit>?,
        colors: TextFieldColorScheme,
        padding: ContentPadding,
        containerSlot: Function2<Composer, Int, Unit>?,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        this.mode = 1
        this.option = decorations
        this.title = value
        this.kind = innerField
        this.enabled = enabled
        this.selected = singleLine
        this.items = transformation
        this.palette = interactions
        this.visible = isError
        this.attributes = labelSlot
        this.counts = placeholderSlot
        this.onItemClick = leadingSlot
        this.onChange = trailingSlot
        this.tint = colors
        this.icon = padding
        this.label = containerSlot
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * A field holding a type other than the one its branch casts to fails with a
     * ClassCastException, so the constructors and the casts here must change together.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (mode) {
            0 -> {
                val changed = ComposerUpdater.updateChangedFlags(changedFlags or 1)
                val changed2 = ComposerUpdater.updateChangedFlags(defaultFlags)
                // Arguments follow showStatInterval's parameter order, with the composer and both
                // flag words last.
                CompareUtil.showStatInterval(option as StatIntervalOption, title, kind as IntervalSelector,
                    items as List<Any>, palette as MutableState<*>, attributes as Map<String, Any>, enabled,
                    onItemClick as CallbackDispatcher, selected, onChange as NavigationLambda,
                    tint as CallbackDispatcher, counts as Map<String, Any>, icon as CallbackDispatcher,
                    label as ToolbarIcon, visible, composer, changed, changed2)
            }
            else -> {
                // Same derivation as in mode 0: for example, changedFlags 2 becomes 3.
                val changed = ComposerUpdater.updateChangedFlags(changedFlags or 1)
                val changed2 = ComposerUpdater.updateChangedFlags(defaultFlags)
                (option as TextFieldDecorations).decorationBox(title, kind as Function2<Composer, Int, Unit>,
                    enabled, selected, items as TextTransformation, palette as InteractionTracker, visible,
                    attributes as Function2<Composer, Int, Unit>?, counts as Function2<Composer, Int, Unit>?,
                    onItemClick as Function2<Composer, Int, Unit>?, onChange as Function2<Composer, Int, Unit>?,
                    tint as TextFieldColorScheme, icon as ContentPadding, label, composer, changed, changed2)
            }
        }
    }
}
