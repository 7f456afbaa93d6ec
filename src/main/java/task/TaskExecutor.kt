package task

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs tasks one after another on a background thread of its own, named after the kind.
 */
class TaskExecutor(val kind: Int) : Executor {
    private val delegate = Executors.newSingleThreadExecutor { r ->
        Thread(r, "task-$kind").apply { isDaemon = true }
    }

    override fun execute(command: Runnable) {
        delegate.execute(command)
    }
}
