/*
 * Builds a shelf list: three fixed form items, the first group from LoadingSpinner.buildItems,
 * then three more, fixed items being a fifth of width.
 */
package app.login2

import app.signup.ShelfForm
import kotlin.jvm.internal.Lambda
import loading.LoadingSpinner
import app.ui3.BackgroundShelfItem
import androidx.compose.runtime.State

class FormItemsLambda(
    private val width: Float,
    private val maxWidth: Float,
    private val spacingState: State<Any?>
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val itemWidth = width * 0.2f
        // Caps maxWidth at 640, so 800 becomes 640.
        val cappedMaxWidth = if (maxWidth > 640f) 640f else maxWidth
        // The spacing state must hold a Number, or the cast throws.
        val spacing = (spacingState.value as Number).toFloat()
        val visibleItems = LoadingSpinner.buildItems(itemWidth, cappedMaxWidth, spacing, 1)

        val items = mutableListOf(
            BackgroundShelfItem(ShelfForm.Form1, itemWidth),
            BackgroundShelfItem(ShelfForm.Form2, itemWidth),
            BackgroundShelfItem(ShelfForm.Form3, itemWidth)
        )

        // Only the first group is used; an empty result makes first() throw.
        items.addAll(visibleItems.first())

        items.addAll(listOf(
            BackgroundShelfItem(ShelfForm.Form3, itemWidth),
            BackgroundShelfItem(ShelfForm.Form2, itemWidth),
            BackgroundShelfItem(ShelfForm.Form6, itemWidth)
        ))

        return items
    }
}
