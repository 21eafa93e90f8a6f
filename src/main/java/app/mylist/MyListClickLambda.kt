package app.mylist

import androidx.compose.runtime.State

/**
 * The book page's remembered my-list click (written from its one call in LoanContentLambda, kind 6):
 * hands the list entry the state holds to the callback given.
 */
class MyListClickLambda(val kind: Int, val myListBookState: State<*>, val onMyListChanged: Function1<Any?, Any?>) : Function0<Unit> {
    override fun invoke() {
        onMyListChanged(myListBookState.value)
    }
}
