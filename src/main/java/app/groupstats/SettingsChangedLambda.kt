package app.groupstats

/**
 * The callback the community screen calls with the community settings picked in its period sheet:
 * it updates the time period on the view model, the same class as [UpdateTimePeriodRef].
 */
typealias SettingsChangedLambda = UpdateTimePeriodRef
