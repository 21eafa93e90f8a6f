package adapters

import concurrent.AsyncTransform
import concurrent.DoneFuture
import concurrent.PendingFuture
import session.ControllerPlayerOperation
import androidx.media3.session.MediaSession.ControllerInfo as SessionControllerInfo
import session.SessionImpl
import androidx.media3.session.SessionResult

/** After a command step, runs the controller's operation on the session and answers success. */
class TaskAdapter(
    private val session: SessionImpl,
    private val operation: ControllerPlayerOperation?,
    private val controller: SessionControllerInfo?,
    private val kind: Int,
) : AsyncTransform {
    override fun apply(input: Any?): PendingFuture {
        operation?.run(session, controller)
        return DoneFuture(SessionResult(0))
    }
}
