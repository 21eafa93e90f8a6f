package concurrent

import android.os.StrictMode

/** Thread settings applied to each task a thread factory runs. */
class PolicyThreadFactory(@JvmField val threadPriority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
