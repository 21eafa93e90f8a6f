package app.ui.loans

/**
 * The ISBN scan's text handler (IsbnScanAnalyzer builds it with id 26) under the name the first commit
 * calls it by: its body is the first commit's MultiStepLambda id 26.
 */
typealias CallbackLambda = MultiStepLambda
