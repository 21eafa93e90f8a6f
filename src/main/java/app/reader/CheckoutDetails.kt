package app.reader

/**
 * The paper-book timer screen's cover lookup (the reader view model's getCoverUrl): a material id to the
 * cover's address, as PaperBookCheckoutScreen's callers pass it.
 */
typealias CheckoutDetails = (String) -> Any?
