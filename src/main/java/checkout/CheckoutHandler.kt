package checkout

import com.dorbelia.core.models.ICheckoutBook

/** Opens a book that is ready to read or play (the home screen calls it once a tapped book needs no download). */
typealias CheckoutHandler = (ICheckoutBook) -> Any?
