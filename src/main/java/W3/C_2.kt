// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package W3

import androidx.navigation.NavGraph
import androidx.navigation.NavInflater

/** androidx.navigation.NavInflater; b = inflate(graphResId). */
typealias C_2 = NavInflater

fun NavInflater.b(graphResId: Int): NavGraph = inflate(graphResId)
