/*
 * Links a list of loans to progress streams in two ways. As a Function, it turns the list into one
 * zipped Observable over every loan's listen-and-read flow, and ProgressCollector reduces each
 * zipped array to its non-null EbookProgress values. As a Consumer, it starts one progress
 * observation per loan, chosen by book type.
 */
package app.home

import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.ILoan
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Zips the reading progress of every loan and subscribes to per-loan progress updates.
 */
class LoanSyncHandler(private val viewModel: LoanViewModel) : Function<List<ILoan>, Any>, Consumer<List<ILoan>> {
    override fun apply(loans: List<ILoan>): Any {
        // With an empty loan list there are no sources, and RxJava's zip over no sources completes
        // without emitting.
        val sources = loans.map { loan ->
            viewModel.bookProgressRepository.getListenAndReadFlow(loan.materialId)
        }
        return Observable.zip(sources, ProgressCollector())
    }

    override fun accept(t: List<ILoan>) {
        for (loan in t) {
            // Ebooks pair observeReadingProgress with updater kind 0, and audiobooks pair
            // observeListenAndRead with kind 1. Other types get no subscription.
            when (loan.type) {
                BookType.Ebook -> {
                    viewModel.subscribeSingle(viewModel.bookProgressRepository.observeReadingProgress(loan.materialId), viewModel.errorAction, LoanProgressUpdater(viewModel, loan, 0))
                }
                BookType.Audiobook -> {
                    viewModel.subscribeSingle(viewModel.bookProgressRepository.observeListenAndRead(loan.materialId), viewModel.errorAction, LoanProgressUpdater(viewModel, loan, 1))
                }
                else -> {}
            }
        }
    }
}
