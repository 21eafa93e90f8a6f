package app.login2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/** A login route's screen under a back button that returns to the previous login route. */
@Composable
fun showCountryScreen(navController: NavController, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        IconButton(onClick = PopBackLambda(null, navController, 0)) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        content()
    }
}
