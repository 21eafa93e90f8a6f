// Settles R8-renamed names of androidx.navigation.compose: the first commit's calls stay as written.
package androidx.navigation.compose

import androidx.navigation.NavController

/**
 * R8-merged NavHost lambda (kind 0; the reader's top bars pass kinds 1 and 4 as their back action):
 * `{ navController.popBackStack() }`.
 */
fun o_2(navController: NavController, kind: Int): () -> Unit = { navController.popBackStack() }
