package persistence

/** The EventSink a runner is given; CoroutineRunner only hands it on. */
interface EventSink
