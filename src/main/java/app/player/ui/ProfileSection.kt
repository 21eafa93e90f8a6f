package app.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.library.ui.StateSetter
import app.profile.ProfileViewModel
import app.ui.loans.NavActionLambda
import kotlin.jvm.internal.Lambda

/**
 * The profile list's reading-history item (app.player.ui.ProfileContent; a LazyListScope item
 * lambda: receiver scope, composer, changed flags): BookHistorySection with the history books,
 * their cover URLs, the "show all" navigation and the book click. Split off from
 * ComposeItemLambda (its kind 0) as the first commit has it.
 */
@Suppress("UNCHECKED_CAST")
class ProfileSection private constructor(
    val kind: Int,
    val viewModel: Any?,
    val historyState: MutableState<*>,
    val booksState: Any?,
    val showMoreState: Any?,
    val selectedState: Any?,
    val onBookClick: Any?,
    val navigator: Any?
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    constructor(
        viewModel: ProfileViewModel,
        historyState: MutableState<*>,
        onBookClick: Function1<*, *>,
        booksState: MutableState<*>,
        showMoreState: MutableState<*>,
        navigator: NavController,
        selectedState: MutableState<*>
    ) : this(0, viewModel, historyState, booksState, showMoreState, selectedState, onBookClick, navigator)

    /**
     * p1 is the receiver scope (not read), p2 the Composer, p3 the changed flags as a Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skip only when the flags mark the inputs unchanged (masked value 16) and the
                // composer allows skipping; otherwise recompose the content.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // State values are read inside the lambda so that a change to any of these
                    // states recomposes only this content.
                    val items = (booksState as MutableState<*>).value as List<*>
                    // A bound reference is created on every composition and is not remembered.
                    val coverFn = (viewModel as ProfileViewModel).coverUrlHolder::getCoverUrl
                    val showMore = (showMoreState as MutableState<*>).value as Boolean
                    val onShowAll = NavActionLambda(navigator as NavController, 24)
                    // The group key must stay fixed across compositions so the remembered setter
                    // is found again at the same slot.
                    composer.startReplaceableGroup(2006652184)
                    // On first composition the slot holds Composer.Empty; the StateSetter is
                    // created once and reused afterwards, which keeps the lambda identity stable.
                    var onNavigate = composer.rememberedValue()
                    if (onNavigate === Composer.Empty) {
                        onNavigate = StateSetter(5, selectedState as MutableState<*>)
                        composer.updateRememberedValue(onNavigate)
                    }
                    composer.endReplaceableGroup()
                    // historyState is passed as the state itself, not its value, so the section
                    // reads it on its own.
                    BookHistorySection(historyState, items, coverFn, showMore, onBookClick as (String) -> Unit, onShowAll, onNavigate as (Any?) -> Unit, composer, 1572928)
                }
            }
        }
    }
}
