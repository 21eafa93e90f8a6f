/*
 * Builds a settings screen with two views chosen by showResults: a card-entry form and a results
 * list of matching libraries. Continue runs search, which first switches to the results view in
 * its searching state. It then calls searchAffiliations in a coroutine with the current inputs. On
 * failure it records the error and returns to the form. The results view receives a save function
 * built on cardsRequest, plus callbacks that write back into this screen's shared states.
 * selectedOrganization and changed are not read.
 */
package app.ui.library

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.librarycard.ItemsScreenContent
import app.library.LibraryCardScreen
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.LibraryCardInputs
import com.dorbelia.library.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import app.downloads.Result

/**
 * The add-affiliations settings route in its compiled calling form (app.login2.NavGraphLambda kind 1
 * passes the settings view model, the leave action and the selected organization's Result): a back
 * button ([onBack]), the title and subtitle, and the first commit's
 * library-card form (LibraryCardScreen: number and PIN). Continue looks up the libraries that
 * take the card (LibraryCards-search_libraries) and shows them in the first commit's results screen
 * (ItemsScreenContent); its button saves the picked cards (LibraryCards-save_cards, through
 * UiActionLambda and SafeActionCoroutine) and leaves for My libraries, where their libraries show.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun LibraryScreens.Companion.settingsScreen(
    viewModel: app.profile.ProfileViewModel,
    onBack: Function0<*>,
    selectedOrganization: Result<*>?,
    composer: Composer,
    changed: Int,
) {
    // All states are created with remember inside this lambda, so they survive recomposition but
    // reset when the screen leaves composition. The form and the results view read and write the
    // same instances.
    val body: @Composable () -> Unit = {
        val scope = rememberCoroutineScope()
        val inputs = remember { mutableStateOf(LibraryCardInputs()) }
        val showResults = remember { mutableStateOf(false) }
        val searching = remember { mutableStateOf(false) }
        val cards = remember { mutableStateOf(emptyList<LibraryCard>()) }
        val selected = remember { mutableStateOf<Any?>(emptyList<LibraryCard>()) }
        val saving = remember { mutableStateOf(false) }
        val saveFailed = remember { mutableStateOf<Any?>(false) }
        val message = remember { mutableStateOf<String?>(null) }
        val search = {
            showResults.value = true
            searching.value = true
            scope.launch {
                // The try's value replaces the card list: the found cards on success, or an empty
                // list on failure.
                cards.value = try {
                    viewModel.libraryCardService.searchAffiliations(inputs.value).cards
                } catch (e: Exception) {
                    // A null exception message leaves no error text, because the message is only
                    // drawn when it is non-null.
                    message.value = e.message
                    showResults.value = false
                    emptyList()
                }
                // This runs on both paths, because the catch returns a value instead of
                // rethrowing, so the loading state always ends.
                searching.value = false
            }
            Unit
        }
        if (showResults.value) {
            // save assumes the picked list holds LibraryCard items. It adapts the reactive
            // cardsRequest result to a Flow for the results screen to collect.
            val save = { picked: List<*> -> viewModel.libraryCardService.cardsRequest(picked as List<LibraryCard>).toFlowable().asFlow() }
            // The returned composable is invoked at once with the current composer. Its first
            // callback goes back to the form, and the selection callback stores whatever it
            // receives in selected.
            ItemsScreenContent(
                { showResults.value = false }, cards.value, searching.value, { it: Any? -> selected.value = it }, selected, 16f,
                saving, scope, save, { onBack() }, { it: String -> message.value = it }, saveFailed,
            ).invoke(currentComposer, 0)
        } else Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            IconButton(onClick = { onBack() }) {
                Icon(painterResource(R.drawable.arrow_back), contentDescription = stringResource(R.string.back_description))
            }
            Text(stringResource(R.string.my_affiliations_title), style = MaterialTheme.typography.h6)
            Text(stringResource(R.string.my_affiliations_subtitle), style = MaterialTheme.typography.body2)
            // Each form edit replaces inputs as a whole. search is passed to the form as well as
            // to Continue.
            LibraryCardScreen(Modifier, false, inputs.value, { inputs.value = it }, search, true, currentComposer, 0)
            // With either the card number or the PIN empty, Continue stays disabled.
            Button(onClick = search, enabled = inputs.value.cardNumber.isNotEmpty() && inputs.value.cardPin.isNotEmpty()) {
                Text(stringResource(R.string.continue_label))
            }
            // Errors from search and from the results screen both land here. Nothing on this
            // screen resets message to null, so the text stays until it is replaced.
            message.value?.let { Text(it, color = MaterialTheme.colors.error) }
        }
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
