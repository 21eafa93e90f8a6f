package executorutil

import executors.InlineExecutor

/** Camera executors. */
object CameraExecutors {
    private val inline = InlineExecutor()

    fun inlineExecutor(): InlineExecutor = inline
}
