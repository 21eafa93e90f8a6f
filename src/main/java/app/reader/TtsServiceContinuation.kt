// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reader

import reader.ReaderViewModel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for ReaderViewModel.estimateBookmarkPage.
 * Stores the owner, page range and state across suspension points.
 */
class TtsServiceContinuation(
    val owner: ReaderViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedOwner: ReaderViewModel? = null
    var pageRef: F6.d_2? = null
    var state: kotlin.jvm.internal.G_2? = null
    var result: Result<Any?>? = null
    var flags = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Setting the sign bit marks this continuation as resumed, so estimateBookmarkPage reads
        // saved state instead of starting again.
        flags = flags or Int.MIN_VALUE
        // Null arguments are passed because a resumed call takes its locator and range from the
        // fields saved on this object.
        return owner.estimateBookmarkPage(null, null, this)
    }
}
