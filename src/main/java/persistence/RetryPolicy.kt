package persistence

/** The RetryPolicy a runner is given; CoroutineRunner only hands it on. */
interface RetryPolicy
