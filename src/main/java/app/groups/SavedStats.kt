package app.groups

/**
 * The edited reading time and pages of a checkout as the group stats screen hands them to
 * SaveEditedCheckoutCoroutine: the same class as [EvmeRiaPageAndReadingTime].
 */
typealias SavedStats = EvmeRiaPageAndReadingTime
