package persistence

/** The SessionBinding a runner is given; CoroutineRunner only hands it on. */
interface SessionBinding
