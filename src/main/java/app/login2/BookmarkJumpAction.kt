/*
 * Adapts a bound method to the two-argument function shape and picks one of two bodies by kind.
 * With kind 0 the receiver is a ProfileRepository and the call goes to its suspend updateUserName,
 * with the name as first argument and the Continuation as second. Any other kind treats the
 * receiver as a ReaderViewModel and the first argument as a bookmark to jump to.
 */
package app.login2

import app.util5.CollectionsHelper
import app.login.ProfileRepository
import app.reader.ReaderActionHandler
import reader.ReaderViewModel
import locator.SimpleLocatorData
import com.dorbelia.core.models.BookmarkV2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.AdaptedFunctionReference

/** Bound function reference used as a two-argument callback; [kind] selects the target. */
class BookmarkJumpAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Returns Unit, or COROUTINE_SUSPENDED for kind 0 when updateUserName suspends.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val updateUserName =
                    ProfileRepository::updateUserName as Function3<ProfileRepository, String, Continuation<Any?>, Any?>
                val result = updateUserName(receiver as ProfileRepository, p1 as String, p2 as Continuation<Any?>)
                // A finished call's own result is dropped in favour of Unit; the suspension marker
                // is passed back so the calling coroutine suspends and is later resumed through
                // the Continuation.
                return if (result !== COROUTINE_SUSPENDED) Unit else result
            }
            else -> {
                // The second argument is ignored on this path.
                val bookmark = p1 as BookmarkV2
                val viewModel = receiver as ReaderViewModel
                val publication = viewModel.publication
                // Jump to the bookmarked position once a publication is open
                if (publication != null) {
                    // The locator pairs the publication's default locator URL with a selector
                    // derived from the bookmark's cfi; errors go to a ReaderActionHandler on the
                    // same view model.
                    viewModel.readerView.goTo(
                        SimpleLocatorData(publication.defaultLocatorUrl, CollectionsHelper.toSelector(bookmark.cfi)),
                        onError = ReaderActionHandler(viewModel, 10),
                    )
                }
                return Unit
            }
        }
    }
}
