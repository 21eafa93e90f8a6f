package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import app.garrario.GarraRioViewModel
import app.library3.ObservableStateWrapper
import com.dorbelia.core.models.JoinCode
import com.dorbelia.library.R
import com.dorbelia.library.join_codes.GarraRioFragment

/**
 * The join-code graph's joined route (JoinCodeRoutes.CODE_INFO), written from its call in
 * GarraRioNavGraphBuilder: it captures only the graph's frame (layout state, shared bar, message
 * state), so it draws the frame (W.e_2.W) around the joined page: the joined code's group (the
 * fragment's join-code view model's joinedSubject) and Done, which goes back, as the bar does, to
 * where the join started. [kind] 0 is the one call.
 */
class RouteContentLambda(
    val contentState: Any?,
    val screenContent: Any?,
    val stateHolder: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    /** A destination body: (animated scope, back stack entry, composer, changed). */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val composer = p3 as Composer
        val content = composableLambda(composer, 1870392021, true, JoinedContent)
        W.e_2.W(contentState as MutableState<*>, screenContent as ComposableLambda, stateHolder as ObservableStateWrapper, content, composer)
        return Unit
    }

    private object JoinedContent : Function2<Composer, Int, Unit> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun invoke(composer: Composer, changed: Int) {
            val block: @Composable () -> Unit = {
                val fragment = LocalView.current.findFragment<GarraRioFragment>()
                val code = ViewModelProvider(fragment, fragment.viewModelFactory)[GarraRioViewModel::class.java].joinedSubject.value as JoinCode?
                Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(stringResource(R.string.welcome_to_app, code?.groupName.orEmpty()), style = MaterialTheme.typography.h6)
                    Button(onClick = { fragment.requireActivity().onBackPressed() }) { Text(stringResource(R.string.done)) }
                }
            }
            (block as (Composer, Int) -> Unit).invoke(composer, changed)
        }
    }
}
