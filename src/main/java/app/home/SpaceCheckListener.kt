/*
 * The constructor decides the role. With a LoanViewModel, the object checks free space for a book.
 * With no argument, it holds a one-count latch that the task callbacks release. Calling a method
 * meant for the other role fails with a ClassCastException.
 */
package app.home

import com.dorbelia.core.models.Book
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.CountDownLatch

// Holds either the view model (for the free space check) or a latch (for the task callbacks).
class SpaceCheckListener private constructor(val target: Any) : Function<Book, Boolean>, OnSuccessListener<Any>, OnFailureListener, OnCanceledListener {

    constructor(viewModel: LoanViewModel) : this(viewModel as Any)

    constructor() : this(CountDownLatch(1))

    override fun apply(book: Book): Boolean {
        val downloadManager = (target as LoanViewModel).bbDownloadManager
        // A book without fileBytes is assumed to need 4000000 bytes.
        val fileBytes = book.fileBytes ?: 4000000L
        // An availableBytes of -1 passes the check. Otherwise space must exceed the size strictly,
        // so 4000000 free bytes for a 4000000-byte book gives false.
        return downloadManager.availableBytes() == -1L || downloadManager.availableBytes() > fileBytes
    }

    /**
     * Cancel, failure and success each count the latch down, so a waiter resumes however the task
     * ends.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }
}
