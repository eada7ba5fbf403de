package app.utils

import java.util.concurrent.ScheduledExecutorService

/**
 * Only holds the tasks and the executor; no scheduling happens in this class.
 */
class TaskScheduler(val tasks: List<Task>, val executor: ScheduledExecutorService) {

    interface Task {
        fun run()
    }

    companion object {
        const val defaultIndex = 0
    }

}
