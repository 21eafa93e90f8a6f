package app.ui.loans

import com.dorbelia.library.R

/** What kind of book a remove-book dialog is about; it picks the dialog's title. */
enum class PlaceholderType(val titleRes: Int) {
    MyListBook(R.string.remove_book_title_my_list),
}
