package app.bookcase

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dorbelia.core.models.Book
import com.dorbelia.library.R
import elridex.ElriDexViewModel

/**
 * The book graph's group-creation destination (written from its one call in BookDetailNavGraph;
 * the first commit's content of this route stands nowhere): the route's title and the page's book,
 * and a button back to the book. Nothing in the book page navigates here.
 */
class BookcaseComposables(
    private val contentState: MutableState<Any?>,
    private val viewModel: ElriDexViewModel,
    private val reviewState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val similarState: MutableState<Any?>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(R.string.create_group))
            (titleState.value as? Book)?.let { Text(it.title) }
            TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.close)) }
        }
    }
}
