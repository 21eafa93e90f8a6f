package app.library

import T2.b_2
import java.util.Collections

class LibraryBookMapper(val kind: Int, val books: List<*>) : J3.c,
    Qb.f_2<Map<Long, Int>, Pair<List<*>, Map<Long, Int>>> {
    override fun m(): Int = 1

    /**
     * For kind 0, negative values map to 0 and everything else to -1; other kinds always return
     * -1.
     */
    override fun e(value: Long): Int = when (kind) {
        0 -> if (value < 0) 0 else -1
        else -> -1
    }

    override fun h(value: Int): Long = when (kind) {
        0 -> 0L.apply { b_2.e(value == 0) }
        else -> 0L
    }

    override fun j(value: Long): List<*> = when (kind) {
        // For kind 0 a negative value yields an empty list instead of the books.
        0 -> if (value >= 0) books else Collections.emptyList<Any?>()
        else -> books
    }

    /**
     * Pairs the held books with the given map unchanged.
     */
    override fun apply(openedBooks: Map<Long, Int>): Pair<List<*>, Map<Long, Int>> = Pair(books, openedBooks)
}
