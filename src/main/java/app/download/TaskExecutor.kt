package app.download

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs the app's long background jobs (the APK download...) on threads of their own.
 */
object TaskExecutor {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
