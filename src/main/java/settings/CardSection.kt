/*
 * Lists each library card from CardState as its library name above its number, in list order.
 * Reading cards.value recomposes the section when the list changes, and an empty list gives an
 * empty column.
 */
package settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens
import cards.CardState

/** The settings' library cards: each card's library and number. */
@Composable
fun CardSection(cardState: CardState) {
    Column(Modifier.padding(horizontal = Dimens.spacing.medium)) {
        for (card in cardState.cards.value) {
            Text(card.libraryName, style = MaterialTheme.typography.subtitle1)
            Text(card.cardNumber, style = MaterialTheme.typography.body2)
        }
    }
}
