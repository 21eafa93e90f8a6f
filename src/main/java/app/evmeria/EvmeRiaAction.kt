package app.evmeria

/**
 * The follow-up action run after a paper-book checkout is submitted: its callers (CheckoutSubmitJob,
 * CheckoutScaffoldContent, CheckoutSheetContent) only pass it on and invoke it with no arguments.
 */
typealias EvmeRiaAction = () -> Unit
