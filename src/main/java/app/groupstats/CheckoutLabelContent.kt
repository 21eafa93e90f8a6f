/*
 * Renders a status label as a composable lambda with two variants chosen by the variant field.
 * Variant 0 draws the label's localized text in its color with labelStyle. Any other variant wraps
 * a Surface around a fresh variant-0 instance built from the same label, callback and style, so
 * the outer form nests the inner one.
 */
package app.groupstats

import androidx.compose.ui.Modifier

import callbacks.ActionCallback
import components.CommonComponents
import composable.ComposableLambdas
import material.SurfaceKt
import material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda

public class CheckoutLabelContent(
  public val label: StatusLabel,
  public val onClick: () -> Any?,
  public val labelStyle: TextStyle,
  public val variant: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (variant) {
      0 -> {
        val composer = p1 as ComposerImpl
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd()
        } else {
          val modifier = Modifier
          val label = this.label
          // Text comes from a string resource, so it follows the current locale.
          val text = CommonComponents.stringResource(label.textRes, composer)
          val color = label.color
          val textAlign = TextAlign(3)
          composer.startReplaceableGroup(2000940450)
          val onClick = this.onClick
          // The callback wrapper is remembered and rebuilt only when onClick changes or no value
          // is stored yet, so recompositions keep the same instance.
          val changed = composer.changed(onClick)
          var onTextLayout = composer.rememberedValue()
          if (changed || onTextLayout === Composer.Empty) {
            onTextLayout = ActionCallback(onClick, 6)
            composer.updateRememberedValue(onTextLayout)
          }
          val onTextLayoutCallback = onTextLayout as (Any?) -> Any?
          composer.endReplaceableGroup()
          // The remembered callback and labelStyle are passed with center alignment, taking color
          // from the label rather than the style.
          TextKt.Text(
            text, modifier, color, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0,
            onTextLayoutCallback, labelStyle, composer, 48, 384, 28152
          )
        }
        return Unit
      }
      else -> {
        val composer = p1 as ComposerImpl
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd()
        } else {
          val label = this.label
          // The inner content is registered under a fixed composable key, so recompositions reuse
          // the same lambda slot.
          SurfaceKt.Surface(
            androidx.compose.foundation.layout.a_2.s(Modifier, 2.0f), null, 0L, 0L, null, 0.0f,
            ComposableLambdas.composableLambda(composer, -1277952567, CheckoutLabelContent(label, onClick, labelStyle, 0)),
            composer, 1572870, 62
          )
        }
        return Unit
      }
    }
  }
}
