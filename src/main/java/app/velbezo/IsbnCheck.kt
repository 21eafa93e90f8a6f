package app.velbezo

/**
 * Whether [code] is a valid ISBN: 13 digits whose weighted sum (1, 3, 1, ...) is a multiple of
 * 10, or 10 characters (the last may be X) whose weighted sum (10 down to 1) is a multiple of 11.
 */
fun isValidIsbn(code: String): Boolean = when (code.length) {
    13 -> code.all { it.isDigit() } &&
        code.mapIndexed { i, c -> (c - '0') * if (i % 2 == 0) 1 else 3 }.sum() % 10 == 0
    10 -> code.take(9).all { it.isDigit() } && (code[9].isDigit() || code[9] == 'X') &&
        code.mapIndexed { i, c -> (if (c == 'X') 10 else c - '0') * (10 - i) }.sum() % 11 == 0
    else -> false
}
