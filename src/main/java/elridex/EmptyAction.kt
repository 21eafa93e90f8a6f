package elridex

/** A singular instance of a function, that does nothing. */
internal val noOp = { }
