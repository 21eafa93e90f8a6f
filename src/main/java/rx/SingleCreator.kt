package rx

/** Starts the work of a Single for an emitter. */
fun interface SingleCreator {
    fun subscribe(emitter: rxsingle.ValueEmitter?)
}
