package app.elridex

import app.library2.StatsRepository
import com.dorbelia.core.models.AudiobookStatEntry
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.ILoan
import elridex.ElriDexViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import reader.ReaderViewModel

/*
 * The compiled function references in ActionFunctionRef call the targets' suspend members in
 * their compiled form: the arguments, then the caller's continuation; the result is the target's
 * return value or COROUTINE_SUSPENDED. These run the real members so.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> callWith(continuation: Continuation<*>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)

internal fun ElriDexViewModel.requestLoan(materialId: String, continuation: Continuation<*>): Any? =
    callWith(continuation) { requestLoan(materialId) }

internal fun ElriDexViewModel.reserveLoan(materialId: String, continuation: Continuation<*>): Any? =
    callWith(continuation) { reserveLoan(materialId) }

internal fun ElriDexViewModel.wishLoan(materialId: String, continuation: Continuation<*>): Any? =
    callWith(continuation) { wishLoan(materialId) }

internal fun ElriDexViewModel.deleteReservation(materialId: String, continuation: Continuation<*>): Any? =
    callWith(continuation) { deleteReservation(materialId) }

internal fun ElriDexViewModel.deleteWish(materialId: String, continuation: Continuation<*>): Any? =
    callWith(continuation) { deleteWish(materialId) }

/** downloadLoan(ILoan, Function0) is the compiled name of [ElriDexViewModel.handleLoanDownload]. */
internal fun ElriDexViewModel.downloadLoan(loan: ILoan, onComplete: () -> Unit) =
    handleLoanDownload(loan, onComplete)

internal fun StatsRepository.sendAudiobookStat(stat: AudiobookStatEntry, continuation: Continuation<*>): Any? =
    callWith(continuation) { sendAudiobookStat(stat) }

internal fun ReaderViewModel.createBookmark(bookmark: BookmarkV2, continuation: Continuation<*>): Any? =
    callWith(continuation) { createBookmark(bookmark) }

internal fun ReaderViewModel.updateNote(bookmark: BookmarkV2, continuation: Continuation<*>): Any? =
    callWith(continuation) { updateNote(bookmark) }
