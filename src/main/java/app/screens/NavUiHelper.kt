package app.screens

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.navigation.compose.composable

/** Navigation and screen-state helpers shared by the screens. */
object NavUiHelper {
    /** Id counter shared by the reader publications for their bridge requests and timelines. */
    @JvmField
    var nextId: Int = 0

    /** The same shared counter, read and advanced by the PDF publication. */
    var nextRequestId: Int
        get() = nextId
        set(value) {
            nextId = value
        }

    /**
     * A screen of a route: [topBar] above [content]. [title] (a string resource; 0 for none) names
     * the pane; while [isSearchActive] is set, back closes the search instead of leaving the route.
     */
    @Composable
    fun show(title: Int, isSearchActive: MutableState<Boolean>, topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
        BackHandler(isSearchActive.value) { isSearchActive.value = false }
        val paneName = if (title != 0) stringResource(title) else null
        Column(Modifier.fillMaxSize().semantics { if (paneName != null) paneTitle = paneName }) {
            topBar()
            content()
        }
    }

    /** Adds a destination for [route] whose content is the compiled composable lambda [content]. */
    @JvmStatic
    fun composableRoute(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
        builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
    }

    /** Opens the system share sheet for [text] under the chooser title [title]. */
    @JvmStatic
    fun shareText(context: Context, text: String, title: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, title))
    }

    /** Marks [key] as loading (adds it to the set) or done (removes it). */
    @JvmStatic
    fun <T> setLoading(state: MutableState<Set<T>>, key: T, loading: Boolean) = toggleKey(state, key, loading)

    /** Marks [key] as being updated (adds it to the set) or done (removes it). */
    @JvmStatic
    fun <T> setUpdating(state: MutableState<Set<T>>, key: T, updating: Boolean) = toggleKey(state, key, updating)

    /** Marks [key] as in progress (adds it to the set) or done (removes it). */
    @JvmStatic
    fun <T> setProgress(state: MutableState<Set<T>>, key: T, inProgress: Boolean) = toggleKey(state, key, inProgress)

    private fun <T> toggleKey(state: MutableState<Set<T>>, key: T, on: Boolean) {
        state.value = if (on) state.value + key else state.value - key
    }
}
