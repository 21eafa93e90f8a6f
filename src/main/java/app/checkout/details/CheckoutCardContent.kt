/*
 * Renders a checkout as a card when Compose invokes it in a box scope. The kind chosen at
 * construction picks the body, and only kind 3 has one: a padded full-width row holding the image
 * loaded from whatever details returns for the checkout's material id, then a column with the
 * title and the authors. Any other kind throws at composition.
 */
package app.checkout.details

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.invokeComposable
import coil.compose.AsyncImage
import com.dorbelia.core.models.EvmeRiaCheckout

/**
 * The paper-book timer screen's book card (kind 3, the only one built): the checkout's cover, from
 * [details] (the cover lookup), beside its title and authors.
 */
class CheckoutCardContent(
    private val kind: Int,
    private val checkout: EvmeRiaCheckout,
    private val details: (String) -> Any?,
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = when (kind) {
        // The composer is passed on with 0 as its flags rather than the changed value invoke
        // receives.
        3 -> invokeComposable(composer, 0) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                // 48 by 72 dp gives the cover a 2:3 portrait box whatever the image's own size.
                AsyncImage(
                    model = details(checkout.materialId),
                    contentDescription = checkout.title,
                    modifier = Modifier.size(48.dp, 72.dp),
                )
                Column(Modifier.padding(start = 16.dp)) {
                    Text(checkout.title, style = MaterialTheme.typography.h6)
                    // Authors are joined with a comma and space, so ["A", "B"] shows "A, B" and an
                    // empty list shows empty text.
                    Text(checkout.author.joinToString(", "), style = MaterialTheme.typography.body2)
                }
            }
        }
        else -> throw IllegalStateException("CheckoutCardContent kind $kind has no body")
    }
}
