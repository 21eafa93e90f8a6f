/*
 * Builds a navigation destination from two MutableStates that are read again on every composition:
 * countriesState supplies the list and viewState, as a LoginViewState, supplies the current
 * choice. Both feed ScreenContentLambda, whose row content LazyColumn calls once per index. The
 * select callback reports the choice and then closes this screen through the NavController.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.login2.ScreenContentLambda
import app.ui3.LoginViewState
import com.dorbelia.core.models.Country

/**
 * Content of the login/country_selection route: one radio row per available country (the
 * country rows of ScreenContentLambda), the current one selected; choosing one hands it to
 * onSelect and goes back. The app version is shown under the list.
 */
@Suppress("UNCHECKED_CAST")
class CountrySelectionLambda(
    private val viewState: MutableState<Any?>,
    private val onSelect: (Any?) -> Unit,
    private val appVersion: String,
    private val scaffoldState: ScaffoldState,
    private val navController: NavController,
    private val countriesState: MutableState<Any?>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A null countriesState gives an empty list and no rows, while a value that is not a List
        // throws ClassCastException.
        val countries = countriesState.value as List<Country>? ?: emptyList()
        // viewState must hold a LoginViewState; a null or any other value throws
        // ClassCastException here.
        val selected = (viewState.value as LoginViewState).selectedCountry
        // onSelect runs before popBackStack, so the choice is handed over before this route leaves
        // the back stack.
        val select: (Country) -> Unit = { country ->
            onSelect(country)
            navController.popBackStack()
        }
        val row = ScreenContentLambda(countries, select, selected, countries) as @Composable LazyItemScope.(Int) -> Unit
        // The Scaffold's inner padding is applied to the column so the list and the version text
        // stay clear of the scaffold's bars.
        Scaffold(scaffoldState = scaffoldState) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                // weight(1f) gives the list only the height left after the version text, which
                // keeps the text visible below however many rows there are.
                LazyColumn(Modifier.weight(1f)) {
                    items(countries.size, itemContent = row)
                }
                Text(
                    text = appVersion,
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp),
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}
