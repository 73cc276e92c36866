package com.drabevan.external.core.config

import com.drabevan.external.utils.log.Logs
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/**
 * For a task that the app's pools refuse: it is logged and run on the caller's thread, unless the
 * pool is shut down.
 */
class ApplyOptionsHandler : RejectedExecutionHandler {

    override fun rejectedExecution(runnable: Runnable, executor: ThreadPoolExecutor) {
        Logs.e("task rejected by $executor")
        if (!executor.isShutdown) {
            runnable.run()
        }
    }
}
