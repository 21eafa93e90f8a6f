/*
 * Implements four unrelated UI pieces behind one three-argument function, chosen by branch. value
 * and p1 change type with the branch: a label String; a timer MutableState together with a
 * BoxWithConstraintsScope; a Country; or a Shape together with a base Modifier. Branches 0 to 2
 * emit UI through invokeComposable using the Composer in p2 and return Unit. Any other branch
 * returns a shimmer-animated background Modifier. A value of the wrong type for the branch fails
 * its cast.
 */
package app.checkout.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import app.ui.compose.addAnchor
import app.ui.components.invokeComposable
import app.country.countryDisplayName
import app.country.countryFlagRes
import timer.TimerState as EvmeRiaStatus
import app.support.GroupListUtils.toSp as fontSizeOf
import theme.AppFonts.display as DisplayFontFamily
import com.dorbelia.core.models.Country
import com.dorbelia.library.R

/**
 * Switchable composable: selects content by [branch].
 */
class SwitchableComposable(
    private val color: Color,
    private val value: Any?,
    private val branch: Int,
) : Function3<Any?, Any?, Int, Any> {

    /**
     * Takes the same arguments in swapped order and produces an identical object.
     */
    constructor(value: Any?, color: Color, branch: Int) : this(color, value, branch)

    /**
     * p3 is never read. p2 must always be a Composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Int): Any {
        when (branch) {
            0 -> invokeComposable(p2 as Composer, 0) {
                Box(contentAlignment = Alignment.Center) {
                    val highlightedText = stringResource(R.string.read)
                    val text = value as String
                    // This is an exact string comparison against the localized resource, so only
                    // that precise text takes the upper-case path. If the resource resolved to
                    // "go", the label would read "GO!".
                    if (text == highlightedText) {
                        // The highlighted label is shouted in upper case.
                        Text(
                            text = text.toUpperCase(Locale.current).plus("!"),
                            color = color,
                            fontSize = fontSizeOf(50),
                            fontStyle = FontStyle.Italic,
                            fontWeight = FontWeight.Black,
                            fontFamily = DisplayFontFamily,
                            textAlign = TextAlign.Center,
                        )
                    } else {
                        // Any other label is drawn larger, at 80 instead of 50, with the same
                        // style.
                        Text(
                            text = text,
                            color = color,
                            fontSize = fontSizeOf(80),
                            fontStyle = FontStyle.Italic,
                            fontWeight = FontWeight.Black,
                            fontFamily = DisplayFontFamily,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            1 -> invokeComposable(p2 as Composer, 0) {
                val scope = p1 as BoxWithConstraintsScope
                // The .value of maxWidth is a dp number, not pixels, so a 300.dp wide box gives a
                // size of 111f.
                val size = scope.maxWidth.value * 0.37f
                @Suppress("UNCHECKED_CAST")
                val state = value as MutableState<EvmeRiaStatus>
                val current = state.value
                // Keyed on the state object, so addAnchor keeps receiving the same callback across
                // recompositions until another MutableState is passed.
                val onStateChange = remember(state) {
                    { newStatus: EvmeRiaStatus -> state.value = newStatus }
                }
                addAnchor(size, color, current, onStateChange)
            }

            2 -> invokeComposable(p2 as Composer, 0) {
                val country = value as Country
                // A null resource means no flag is drawn; the name and badge are still drawn.
                val flagRes = countryFlagRes(country)
                if (flagRes != null) {
                    Image(
                        painter = painterResource(flagRes),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp).padding(end = 4.dp),
                    )
                }
                Text(
                    text = countryDisplayName(country),
                    color = color,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineMedium,
                )
                // The badge is tinted with the same color as the country name.
                Image(
                    painter = painterResource(R.drawable.ic_profile_badge),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp).size(12.dp),
                    colorFilter = ColorFilter.tint(color),
                )
            }

            else -> {
                // For this branch p1 must be the Modifier to extend and value must be the Shape
                // used to clip the gradient.
                val modifier = p1 as Modifier
                // The offset cycles linearly from 0 to 400 every 1500 ms and then jumps back to 0.
                // At an offset of 200, the gradient runs from (200,200) to (300,300). Mirror
                // tiling repeats the band outside that segment.
                val composed: @Composable () -> Modifier = {
                    val transition = rememberInfiniteTransition()
                    val offset = transition.animateFloat(
                        initialValue = 0f,
                        targetValue = 400f,
                        animationSpec = infiniteRepeatable(
                            tween(1500, easing = LinearEasing),
                            RepeatMode.Restart,
                        ),
                    )
                    val colors = listOf(color.copy(alpha = 0.8f), color.copy(alpha = 0.5f))
                    val brush = Brush.linearGradient(
                        colors,
                        start = Offset(offset.value, offset.value),
                        end = Offset(offset.value + 100f, offset.value + 100f),
                        tileMode = TileMode.Mirror,
                    )
                    modifier.background(brush, value as Shape)
                }
                // Only this branch returns a value other than Unit: the Modifier built by running
                // the lambda with the Composer in p2.
                @Suppress("UNCHECKED_CAST")
                return (composed as (Composer, Int) -> Modifier)(p2 as Composer, 0)
            }
        }
        // Branches 0 to 2 reach this line after emitting their UI.
        return Unit
    }
}
