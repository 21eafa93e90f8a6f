package app.ui.loans

import com.dorbelia.library.R

/**
 * What kind of book a remove-book dialog is about; it picks the dialog's title and confirm label. The
 * profile's compiled history host names it app.covers.CoverType (its HistoryBook).
 */
enum class PlaceholderType(val titleRes: Int, val confirmRes: Int) {
    MyListBook(R.string.remove_book_title_my_list, R.string.remove_from_my_list),
    HistoryBook(R.string.remove_book_title_default, R.string.delete),
}
