package app.ui.loans

import app.session.SessionReference

/**
 * The my-list route's book-click callback: a tapped book goes to the session reference, which
 * opens it. [kind] is the call site's id in the route (1 for my list).
 */
class SessionCallback(val session: SessionReference, val kind: Int) : (Any?) -> Any? {
    override fun invoke(book: Any?): Any? = session.invoke(book)
}
