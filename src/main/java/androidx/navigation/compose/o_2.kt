// Settles R8-renamed names of androidx.navigation.compose: the first commit's calls stay as written.
package androidx.navigation.compose

import androidx.navigation.NavHostController

/** R8-merged NavHost lambda (kind 0): the BackHandler action `{ navController.popBackStack() }`. */
fun o_2(navController: NavHostController, kind: Int): () -> Unit = { navController.popBackStack() }
