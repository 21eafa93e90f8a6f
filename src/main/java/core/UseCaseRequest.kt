package core

/** A change of a use case that its callback is told about. */
class UseCaseRequest(@JvmField val useCaseId: String)
