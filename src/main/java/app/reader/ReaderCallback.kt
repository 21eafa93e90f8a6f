package app.reader

/**
 * The reader checkout screen's reset callback: its callers (ResetStateAction, CheckoutScreenContent,
 * CheckoutSectionComposable) only invoke it with no arguments and compare it for recomposition.
 */
typealias ReaderCallback = () -> Unit
