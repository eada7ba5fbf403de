package app.utils

import java.util.concurrent.ScheduledExecutorService

/**
 * Holds the tasks and the executor; the caller schedules runTasks on the executor.
 */
class TaskScheduler(val tasks: List<Task>, val executor: ScheduledExecutorService) {

    interface Task {
        fun run()
    }

    /**
     * Runs every task once, in order. A task's error is printed and the next task still runs, so
     * a repeating executor keeps its schedule.
     */
    fun runTasks() {
        for (task in tasks) {
            try {
                task.run()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }

}
