// Settles R8-renamed names of androidx.compose.runtime.internal: the first commit's calls stay as written.

package settle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** ComposableLambdaImpl.c(p1, composer, changed): its three-argument invoke, a composable lambda taking one parameter. */
fun ComposableLambda.c(p1: Any?, composer: Composer, changed: Int): Any? = invoke(p1, composer, changed)
