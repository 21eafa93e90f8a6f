@file:Suppress("UNCHECKED_CAST")
package anonymous

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/** The home of a signed-out (anonymous) profile. */
object AnonymousHome {
    /**
     * The [header], then a log-in button that calls [onSignIn]. ([anonymousRoute] is the route
     * HomeContent hands on for this profile; the plain form does not use it.)
     */
    fun AnonymousContent(onSignIn: () -> Any?, anonymousRoute: () -> Any?, header: ComposableLambda, composer: Composer, changed: Int) {
        val block: @Composable () -> Unit = {
            Column(Modifier.fillMaxSize()) {
                header.invoke(currentComposer, 0)
                Button(onClick = { onSignIn() }) { Text(stringResource(R.string.log_in)) }
            }
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
