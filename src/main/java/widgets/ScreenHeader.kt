package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.theme.Dimens

/** A screen's title bar (the app's ScreenHeader, its icon going back in [navController]) with [subtitle] under it. */
@Composable
fun ScreenHeader(title: String, subtitle: String, iconRes: Int, navController: NavHostController) {
    Column {
        components.ScreenHeader(title = title, iconRes = iconRes, onIconClick = { navController.popBackStack() })
        Text(subtitle, Modifier.padding(horizontal = Dimens.spacing.medium), style = MaterialTheme.typography.body2)
    }
}
