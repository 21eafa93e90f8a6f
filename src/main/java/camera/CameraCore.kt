package camera

import core.UseCaseEntry

/** A camera: its use cases, the metering session, and its capture session. */
abstract class CameraCore {
    @JvmField var meteringSession: Any? = null
    @JvmField val attachState = AttachState()

    abstract fun debugLog(message: String)

    abstract fun updateCaptureSession()

    /** The use cases by id; a use case is attached while its entry says so. */
    class AttachState {
        @JvmField val entries: LinkedHashMap<String, UseCaseEntry> = LinkedHashMap()

        fun isUseCaseAttached(id: String): Boolean = entries[id]?.attached == true
    }

    companion object {
        /** The use case id of a metering session: its class name and identity hash. */
        fun meteringSessionId(session: Any): String = session.javaClass.name + session.hashCode()
    }
}
