package core

/** Told of use case changes. */
fun interface UseCaseCallback {
    fun onUpdate(request: UseCaseRequest)
}
