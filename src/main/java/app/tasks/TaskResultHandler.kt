package app.tasks

import android.content.Context
import app.tasks.model.TaskOutcome
import app.tasks.params.HandlerParams

/** Handles the outcome of a background task. */
fun interface TaskResultHandler {
    fun handleResult(context: Context, outcome: TaskOutcome, params: HandlerParams)
}
