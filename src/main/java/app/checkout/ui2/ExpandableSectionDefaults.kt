package app.checkout.ui2

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntSize

/** The animation of the create-group form's description section (OrganizationHeaderItem). */
object ExpandableSectionDefaults {
    val spec: FiniteAnimationSpec<IntSize> = tween()
}
