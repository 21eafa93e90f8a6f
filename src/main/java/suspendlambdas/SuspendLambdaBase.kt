package suspendlambdas

/** A compiled suspending lambda. */
typealias SuspendLambdaBase = Function<*>
