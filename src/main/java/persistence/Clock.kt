package persistence

/** The Clock a runner is given; CoroutineRunner only hands it on. */
interface Clock
