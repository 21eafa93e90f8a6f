/*
 * Fixes a consent card's text, selection flags and select callback when it is built. Calling the
 * object as a composable later draws the card with those same values.
 */
package app.library.ui

import androidx.compose.runtime.Composable
import app.ui.loans.MultiStepLambda
import app.ui.shared.ConsentCard

class ContentLambda(
    private val title: String,
    private val subtitle: String,
    private val selected: Boolean,
    private val allowsMultiple: Boolean,
    private val onSelect: MultiStepLambda,
    private val showSelection: Boolean,
    private val isExpanded: Boolean
) {
    @Composable
    operator fun invoke() {
        ConsentCard(
            title = title,
            subtitle = subtitle,
            selected = selected,
            allowsMultiple = allowsMultiple,
            onSelect = onSelect,
            showSelection = showSelection,
            isExpanded = isExpanded
        )
    }
}
