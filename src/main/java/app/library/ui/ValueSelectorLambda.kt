/*
 * Shared constant lambdas: seven are empty consumers that ignore their argument, and two selectors
 * map an IdAndNameObject to its name and an Organization to its id.
 */
package app.library.ui

import com.dorbelia.core.models.CustomTokenLoginResponse
import com.dorbelia.core.models.IdAndNameObject
import com.dorbelia.core.models.Organization

object ValueSelectorLambda {
    /**
     * Accepts any string and does nothing with it.
     */
    val STRING_VALIDATOR: (String) -> Unit = {}

    val FLAG_CONSUMER_A: (Boolean) -> Unit = {}

    val FLAG_CONSUMER_B: (Boolean) -> Unit = {}

    val NAME_SELECTOR: (IdAndNameObject) -> String = { it.name }

    val ID_SELECTOR: (Organization) -> String = { it.id }

    val FLAG_CONSUMER_C: (Boolean) -> Unit = {}

    val ORGANIZATION_CONSUMER: (Organization) -> Unit = {}

    val RESPONSE_CONSUMER: (CustomTokenLoginResponse?) -> Unit = {}

    val FLAG_CONSUMER_D: (Boolean) -> Unit = {}
}
