package app.result

import androidx.activity.result.ActivityResultCallback

/** The callback registered for one activity-result key, null when no callback is live. */
class CallbackRecord(@JvmField val callback: ActivityResultCallback<Any?>?)
