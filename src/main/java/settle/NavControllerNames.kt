// Settles R8-renamed names of androidx.navigation: the first commit's calls stay as written.

package settle

import androidx.navigation.NavController

/** NavController.backStackMap (private Map<Int, String?>: destination id -> saved back stack id) */
@Suppress("UNCHECKED_CAST")
val NavController.n_2: Map<Int, String?>
    get() = NavController::class.java.getDeclaredField("backStackMap").apply { isAccessible = true }.get(this) as Map<Int, String?>
