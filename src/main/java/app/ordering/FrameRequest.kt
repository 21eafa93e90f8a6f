package app.ordering

/** Asks for a frame to be produced (FrameClock calls it when the first awaiter arrives). */
typealias FrameRequest = () -> Unit
