package state

/** A boxed state value. */
interface BoxedState
