package concurrent

import com.google.common.util.concurrent.AsyncFunction

/** Turns a value into a future of the next step: Guava's AsyncFunction. */
typealias AsyncTransform = AsyncFunction<Any?, Any?>
