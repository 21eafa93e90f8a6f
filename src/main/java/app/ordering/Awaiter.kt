package app.ordering

import kotlinx.coroutines.CancellableContinuation

/** A caller waiting in FrameClock.withFrameNanos: its continuation and the block run on the frame. */
class Awaiter(val continuation: CancellableContinuation<Any?>, val block: (Long) -> Any?)
