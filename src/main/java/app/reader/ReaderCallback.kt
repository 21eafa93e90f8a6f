package app.reader

/**
 * The reader checkout screen's reset callback: its callers (ResetStateAction, CheckoutScreenContent,
 * CheckoutSectionComposable) only invoke it with no arguments and compare it for recomposition; the route
 * passes its navigation action (NavActionLambda), which returns a value.
 */
typealias ReaderCallback = () -> Any?
