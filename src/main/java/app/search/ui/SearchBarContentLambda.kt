package app.search.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The search layout's top bar slot as SearchScreenContent builds it (kind 1): it draws the top bar
 * content it wraps.
 */
class SearchBarContentLambda(val content: ComposableLambda, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        content.invoke(composer, changed)
    }
}
