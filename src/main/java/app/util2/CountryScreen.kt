package app.util2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.login.LoginProvider.*
import app.login3.LoginHeaderContent
import app.login3.ProviderButtonContent
import com.dorbelia.core.models.Country

/**
 * The sign-in choices of a login route (ScreenLambda case 1), under the route's back button:
 * the login instruction (LoginHeaderContent) and one button per item of [items] (LoginProvider),
 * drawn by ProviderButtonContent at the provider's index there, each handing its item to [onSelect].
 * Called as compiled Compose with [composer].
 */
@Suppress("UNUSED_PARAMETER")
fun AppHelpers.Companion.showCountryScreen(
    navController: NavController,
    onSelect: (Any?) -> Unit,
    items: List<*>,
    country: Country?,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = {
        app.login2.showCountryScreen(navController) {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                LoginHeaderContent()
                ProviderButtons(items, Modifier.fillMaxWidth(), onSelect)
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** One button per provider of [items] (LoginProvider), drawn by ProviderButtonContent at the provider's index there, each handing its item to [onSelect]. */
@Composable
fun ProviderButtons(items: List<*>, buttonModifier: Modifier, onSelect: (Any?) -> Unit) {
    for (item in items) {
        OutlinedButton(onClick = { onSelect(item) }, modifier = buttonModifier) {
            ProviderButtonContent(listOf(Google, Facebook, Feide, UNILogin, Microsoft, Skolon).indexOf(item), true)
        }
    }
}
