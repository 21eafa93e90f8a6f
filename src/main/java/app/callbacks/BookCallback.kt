package app.callbacks

import com.dorbelia.core.models.ICheckoutBook

/** Called with the book a home list's card was tapped for (app.ui.loans.MaterialClickHandler). */
typealias BookCallback = (ICheckoutBook) -> Any?
