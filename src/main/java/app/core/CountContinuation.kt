package app.core

/**
 * Base class of the route holders AppRoutes and LoginRoutes; their constructors pass a count of 0,
 * which is kept here.
 */
abstract class CountContinuation(@JvmField val count: Int)
