package specs

/** How a target is split. */
interface SplittingSpec
