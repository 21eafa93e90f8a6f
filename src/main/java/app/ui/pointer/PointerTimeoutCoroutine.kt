package app.ui.pointer

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Resumes the owner's pending continuation with a timeout failure once the delay has passed.
public class PointerTimeoutCoroutine(val timeoutMillis: Long, val owner: PointerTimeoutOwner) : suspend (CoroutineScope) -> Unit {
         /**
          * The wait is split into timeoutMillis minus one and then one millisecond, totalling
          * timeoutMillis; nothing is resumed when no continuation is pending.
          */
         public override suspend fun invoke(scope: CoroutineScope): Unit { delay((timeoutMillis - 1L)); delay(1L); owner.cancelled?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeoutMillis))) }
}
