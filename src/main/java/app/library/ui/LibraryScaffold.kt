package app.library.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.BookActionHandler
import app.ui.loans.DispatchingFunction3
import app.ui.loans.NavActionLambda
import app.support.AppHelpers
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.Organization
import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * The My libraries screen (AppRoutes.MY_LIBRARIES, NavGraphLambda kind 0), in its plainest form around
 * the first commit's list: a back button and the signed-in e-mail over [OrganizationPicker]
 * (app/library/ui/LibraryComposables.kt): the user's [organizations] as swipe cards, the selected
 * affiliation ([selectedAffiliation]) on top; tapping a card runs [selectOrganization] with its id,
 * swiping one aside shows its delete action ([deleteMembership] with its id, whose Single it subscribes),
 * and the button below the list ([onAdd]) opens add affiliations, where a library card is added.
 * An organization's theme is its built-in app theme; no library cards are handed to the cards (the
 * route passes none). Hand-written compiled Compose: called with the composer.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun LibraryScaffold(
    onBack: NavigateBackAction,
    affiliations: List<*>?,
    selectedAffiliation: String?,
    onMessageChange: (Any?) -> Unit,
    email: String,
    onAdd: NavActionLambda,
    selectOrganization: DispatchingFunction3,
    deleteMembership: BookActionHandler,
    loanQuotas: List<*>?,
    organizations: List<*>?,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        val scope = rememberCoroutineScope()
        Column(Modifier.fillMaxSize()) {
            IconButton(onClick = { onBack() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            Text(email, Modifier.padding(horizontal = 16.dp))
            OrganizationPicker(
                Modifier.fillMaxWidth().weight(1f),
                (organizations ?: emptyList<Any?>()) as List<Organization>,
                selectedAffiliation,
                { organization -> AppHelpers.getThemeData(AppTheme.from(organization.appTheme ?: "")) },
                onAdd,
                loanQuotas ?: emptyList<Any?>(),
                { organization ->
                    scope.launch {
                        suspendCoroutineUninterceptedOrReturn<Any?> { selectOrganization(organization.id, false, it) }
                    }
                },
                { id -> (deleteMembership(id) as Single<*>).subscribe({ }, { }) },
                emptyList(),
            )
        }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
