package app.ui.components

import com.dorbelia.core.models.ILoan

/** A book the user can open now (the book page's open button hands it to its action): its loan. */
class OpenableBook(val loan: ILoan)
