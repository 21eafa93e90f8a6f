package persistence

/** The StatusReporter a runner is given; CoroutineRunner only hands it on. */
interface StatusReporter
