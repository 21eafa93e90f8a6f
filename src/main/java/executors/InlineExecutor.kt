package executors

import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. */
class InlineExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
