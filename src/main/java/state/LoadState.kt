package state

/** A value the group page shows while its stream loads ([app.groupstats.groupScreen]): [value] as last known. */
class LoadState<out T>(val value: T)
