package persistence

/** The Settings a runner is given; CoroutineRunner only hands it on. */
interface Settings
