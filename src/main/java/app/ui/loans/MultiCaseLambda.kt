/*
 * Packs several unrelated zero-argument callbacks into one class, selected by kind and fed by two
 * untyped values and one boolean. Kind 0 decides whether a checkout still needs a download, 1
 * builds a SearchModel, and 2 removes a key from a StateRegistry. Kind 3 runs one of two
 * functions, 4 focuses a text field or shows its keyboard, and any other kind closes a drawer. The
 * constructors differ only in parameter order, and each caller must pair a kind with values of the
 * types that its branch casts to.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.SearchArguments
import collection.KeyedMap
import app.books.repo.SearchRepository
import androidx.compose.ui.focus.FocusRequester
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.runtime.State
import saveable.StateRegistry
import search.SearchModel
import androidx.compose.foundation.text.input.TextFieldState

class MultiCaseLambda : Lambda<Any?>, () -> Any? {
    /**
     * first and second are untyped inputs whose expected types depend on kind, and flag is the
     * boolean switch each branch reads.
     */
    val kind: Int
    val first: Any?
    val flag: Boolean
    val second: Any?

    constructor(book: ICheckoutBook, isPlaying: Boolean, status: State<Any?>) : super(0) {
        kind = 0
        first = book
        flag = isPlaying
        second = status
    }

    constructor(first: Any?, second: Any?, flag: Boolean, kind: Int) : super(0) {
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
    }

    constructor(flag: Boolean, first: Any?, second: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val book = first as ICheckoutBook
                // Only Loan checkouts can need a download; any other ICheckoutBook yields false.
                // For example, an audiobook loan that is not playing and not downloaded gives
                // true, a playing audiobook gives false, and a loan of any other type gives true
                // whenever it is not downloaded.
                val isLoan = book is Loan
                var needsDownload = false
                if (isLoan) {
                    val loan = book as ILoan
                    val type = loan.type
                    val audiobook = BookType.Audiobook
                    val status = second as State<Any?>
                    if (if (type == audiobook) !flag && !(status.value as DownloadStatus).isDownloaded
                            else !(status.value as DownloadStatus).isDownloaded) {
                        needsDownload = true
                    }
                } else {
                    val isEvmeRia = book is EvmeRiaCheckout
                }
                return needsDownload
            }
            // Builds a SearchModel from the search arguments and the repository, with flag passed
            // through as one of its arguments.
            1 -> return SearchModel(first as SearchArguments, second as SearchRepository, null, false, flag, 12)
            2 -> {
                // The key is removed from the registry's entries only when flag is true; otherwise
                // nothing changes and Unit is still returned.
                if (flag) {
                    val registry = first as StateRegistry
                    val key = second as String
                    (registry.entries as KeyedMap).remove(key)
                }
                return Unit
            }
            3 -> {
                ((if (flag) first else second) as Function0<*>).invoke()
                return Unit
            }
            4 -> {
                val fieldState = first as TextFieldState
                // An unfocused field only requests focus. A focused field with flag false shows
                // the keyboard, if it has a controller. The branch returns true in every case.
                if (!fieldState.hasFocus()) {
                    (second as FocusRequester).requestFocus()
                } else if (!flag) {
                    val keyboard = fieldState.keyboardController
                    if (keyboard != null) {
                        (keyboard as DelegatingSoftwareKeyboardController).show()
                    }
                }
                return true
            }
            else -> {
                if (flag) {
                    val drawerState = first as DrawerState
                    // The drawer is closed only when flag is true and its confirmValueChange
                    // accepts DrawerValue.Closed. The close is launched in the given
                    // CoroutineScope because DrawerState.close suspends.
                    if (drawerState.anchoredState.confirmValueChange.invoke(DrawerValue.Closed) as Boolean) {
                        (second as CoroutineScope).launch {
                            drawerState.close()
                        }
                    }
                }
                return Unit
            }
        }
    }
}
