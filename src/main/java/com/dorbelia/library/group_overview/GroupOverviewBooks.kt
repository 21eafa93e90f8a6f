package com.dorbelia.library.group_overview

import com.dorbelia.core.models.Book
import com.dorbelia.core.models.ILoan

/** The id of the provider's book a loan is of: its material id. */
val ILoan.bookId: String get() = materialId

/** The provider's id of a book, the one its loans carry: its material id. */
val Book.providerBookId: String get() = materialId
