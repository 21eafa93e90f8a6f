package ids

/** Hands out process-wide ids, each one once (view annotations key their option updates by them). */
object IdGenerator {
    private var nextId = 0

    fun next(): Int = nextId++
}
