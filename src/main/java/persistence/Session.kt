package persistence

/** The Session a runner is given; CoroutineRunner only hands it on. */
interface Session
