package futures

/** Attaches the completer of a callback-backed future and returns a label for debugging. */
fun interface FutureResolver {
    fun attachCompleter(completer: FutureCompleter?): Any?
}
