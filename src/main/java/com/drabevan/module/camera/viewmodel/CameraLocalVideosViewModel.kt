/*
 * Keeps a per-camera queue of local video downloads in the download database and drives the camera
 * through a P2P connector. Public methods launch coroutines that change task statuses on the IO
 * dispatcher and then call processDownloadQueue. Under a mutex, that method starts the first
 * waiting task (status 2) by marking it 1 and sending message 22. Camera replies arrive as
 * LocalVideoDownloadEvent on LiveEventBus; handleLocalVideoDownloadEvent updates or deletes the
 * matching task and runs the queue again. updateInfo must run first to create the connector, and
 * the did field scopes every query.
 */
package com.drabevan.module.camera.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.camera.log.AppLog
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.db.DownloadDatabase
import com.drabevan.module.camera.melnovik.album.db.entity.DownloadTask
import com.drabevan.module.p2p.entity.LocalVideoDownloadEvent
import com.drabevan.module.p2p.entity.P2pDownloadConnector
import com.drabevan.module.p2p.entity.TimeSlot
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.TimeFormatUtils
import com.uber.autodispose.AutoDispose
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.jetbrains.anko.runOnUiThread

class CameraLocalVideosViewModel : BaseViewModel() {
    /**
     * Written only through updateInfo, which also hands it to the connector.
     */
    var pwd: String? = null
        private set
    /**
     * Every DAO query uses it, and null falls back to an empty string, so callers must set it
     * before using the queue.
     */
    var did: String? = null

    //失败的任务
    var failedCount: Int = 0

    //成功的任务
    var successCount: Int = 0
    var hourlyTimeSlotLiveData = MutableLiveData<List<TimeSlot>>()
    /**
     * Receives every event that matches one of this camera's tasks, whatever its code.
     */
    var videoDownloadEventLivedata = MutableLiveData<LocalVideoDownloadEvent>()
    var videoOnLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true on the UI thread once the queue has drained after at least one success or
     * failure.
     */
    var videoDownloadFinishLivedata = MutableLiveData<Boolean>(false)
    var selectedTimeSlots: MutableList<TimeSlot> = ArrayList()

    /**
     * Stays null until updateInfo, and every send uses a null-safe call, so messages sent before
     * then are silently dropped.
     */
    private var p2pDownloadConnector: P2pDownloadConnector? = null

    /**
     * Holds the last task the queue started, paused or resumed, as written to the database.
     */
    var taskLiveData: MutableLiveData<DownloadTask> = MutableLiveData()

    private val dao = DownloadDatabase.getDatabase(LumiConfigWrapper.getApp())
        .downloadDao()

    // 生命周期用livedata
    var currentDownloadingCountLiveData = MutableLiveData<Int>()
    var totalTasksLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Declared without an initializer and assigned in init.
     */
    var downloadTasksLiveData: MutableLiveData<List<DownloadTask>>

    // Once set, processDownloadQueue does nothing
    private var ifStoped = false

    // Serializes processDownloadQueue calls
    private val queueMutex = Mutex()

    // Event key posted when no download tasks remain
    var EVENT_EXIT_DOWNLOAD = "EVENT_EXIT_DOWNLOAD"

    /**
     * Launched in viewModelScope, so handling stops once the ViewModel is cleared; the handler
     * itself switches to IO.
     */
    private val localVideoDownloadObserver = Observer<LocalVideoDownloadEvent> { event ->
        viewModelScope.launch {
            handleLocalVideoDownloadEvent(event)
        }
    }

    /**
     * Registered with observeForever, so the bus holds this observer until onCleared removes it.
     */
    init {
        LiveEventBus.get("local_video_download_event", LocalVideoDownloadEvent::class.java)
            .observeForever(localVideoDownloadObserver)
        downloadTasksLiveData = MutableLiveData()
    }

    fun startDownload() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                processDownloadQueue()
            }
        }
    }

    fun cancelAll() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                cancelAllOnIo()
            }
        }
    }

    fun cancelDownload(task: DownloadTask) {
        viewModelScope.launch {
            cancelDownloadTask(task)
        }
    }

    fun stopAll() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                stopAllOnIo()
            }
        }
    }

    /**
     * Returns the Job, so a caller can wait until the insert and the queue pass have finished.
     */
    fun addTasks(tasks: List<DownloadTask>) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            addTasksOnIo(tasks)
        }
    }



    fun addTask(task: DownloadTask) = viewModelScope.launch {
        withContext(Dispatchers.IO) { addTaskOnIo(task) }
    }

    fun updateTask(task: DownloadTask) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            updateTaskOnIo(task)
        }
    }

    fun deleteTask(timestamp: Long) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            deleteTaskOnIo(timestamp)
        }
    }

    fun getAllTasks() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                getAllTasksOnIo()
            }
        }
    }

    fun startAllDownload() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                startAllDownloadOnIo()
            }
        }
    }

    /**
     * 锁住队列以保证同时只有一个processDownloadQueue在执行，
     * */
    suspend fun processDownloadQueue() {
        // 同一时间只允许一个processDownloadQueue方法执行
        queueMutex.withLock {
            // The delay runs while the lock is held, so each pass takes at least 500 ms and
            // back-to-back calls line up behind it.
            delay(500)  // 500ms 造成启动硬件真实下载有延迟.
            // Check if downloads have been stopped
            if (ifStoped) {
                // A return inside the inline withLock leaves processDownloadQueue itself, which
                // also skips the total count update.
                return
            }

            // 先查询是否有正在下载的任务
            val currentTask = dao.getCurrentDownloadingTask(did ?: "")
            // Only one task is sent at a time: if any task has status 1, this pass starts nothing
            // new.
            if (currentTask != null) {
                Logs.e("start download find current task")
                // 正在下载的任务,更新下载任务数
                currentDownloadingCountLiveData.postValue(1)
            } else {
                // 查询是否有等待下载的任务
                val waittasks = dao.getAllTasks(did ?: "").filter {
                    // The first waiting task in the order getAllTasks returns is the one started.
                    it.status == 2
                }
                val alltasks = dao.getAllTasks(did ?: "")
                Logs.e("start download find waittasks all tasks: " + alltasks.size + " waiting tasks: " + waittasks.map {
                    it.timeStamp
                })
                if (waittasks.isEmpty()) {
                    currentDownloadingCountLiveData.postValue(0)
                } else {
                    // 开始下载任务
                    val nextTask =
                        waittasks.first().copy(status = 1)
                    // Status 1 is stored before the send, so the next pass sees a current task and
                    // does not start a second one.
                    dao.updateTask(nextTask)
                    taskLiveData.postValue(nextTask)
                    // This calls the suspend overload that takes a task, not the no-argument
                    // startDownload.
                    startDownload(nextTask)
                    currentDownloadingCountLiveData.postValue(1)
                }

            }
            // 更新任务总数
            updateTotalTaskCount(true)
        }
    }

    /**
     * Only processDownloadQueue passes true, so the completion toast never comes from delete or
     * cancel.
     */
    private suspend fun updateTotalTaskCount(unregister: Boolean = false) {
        val total = dao.getAllTasks(did ?: "").size
        // 判断是否所有的下载任务都执行结束了，执行结束清理数据
        val allTaskRunFinish =
            dao.getAllTasks(did ?: "").filter { it.status == 1 || it.status == 2 }
        // Example: after two clips finish, successCount is 2 and no task is 1 or 2, so the toast
        // shows. If both counters are 0, as after cancelAll, nothing is shown.
        if (allTaskRunFinish.isEmpty() && unregister && !(successCount == 0 && failedCount == 0)) {
            LumiConfigWrapper.getApp().runOnUiThread {
                AppLog.e(
                    CameraLocalVideosViewModel::class.java,
                    "GROUP_CAMERA",
                    "updateTotalTaskCount()|downloading completed"
                )
                Toast.makeText(
                    this,
                    getString(R.string.app_camera_toast_downloading_completed),
                    Toast.LENGTH_SHORT
                )
                    .show()
                videoDownloadFinishLivedata.value = true
                successCount = 0
                failedCount = 0
            }
        }
        // An empty list for this camera posts the exit event, including after cancelAll or the
        // last delete.
        if (total == 0) {
            LiveEventBus.get(EVENT_EXIT_DOWNLOAD, Boolean::class.java).post(true)
        }

        totalTasksLiveData.postValue(total)
    }

    private suspend fun addTasksOnIo(tasks: List<DownloadTask>) {
        // The value returned by insertAndFetch is posted directly as the task total.
        totalTasksLiveData.postValue(dao.insertAndFetch(did ?: "", tasks))
        processDownloadQueue()
    }

    private suspend fun addTaskOnIo(task: DownloadTask) {
        dao.insertTask(task)
        processDownloadQueue()
    }

    private suspend fun updateTaskOnIo(task: DownloadTask) {
        dao.updateTask(task)
    }

    private suspend fun deleteTaskOnIo(timestamp: Long) {
        dao.deleteTask(did ?: "", timestamp)
        updateTotalTaskCount()
    }

    private suspend fun getAllTasksOnIo() {
        downloadTasksLiveData.postValue(dao.getAllTasks(did ?: ""))
    }

    /**
     * Paused and failed tasks wait again, and the queue starts.
     */
    private suspend fun startAllDownloadOnIo() {
        ifStoped = false
        // Only statuses 3 and 4 are reset; a task marked 5 by a failure event keeps that status.
        dao.getAllTasks(did ?: "").filter { it.status == 3 || it.status == 4 }
            .map { it.copy(status = 2) }
            .let { if (it.isNotEmpty()) dao.updateTasks(it) }
        processDownloadQueue()
    }

    /**
     * The camera stops sending (message 23) and every task of this camera is dropped.
     */
    private suspend fun cancelAllOnIo() {
        // ifStoped is left unchanged here, so later additions start downloading again.
        p2pDownloadConnector?.handler?.obtainMessage(23)?.sendToTarget()
        dao.deleteAllTasks(did ?: "")
        downloadTasksLiveData.postValue(ArrayList())
        updateTotalTaskCount()
    }

    /**
     * The queue stops: the clip being sent is stopped on the camera and the unfinished tasks pause.
     */
    private suspend fun stopAllOnIo() {
        // Set before the stop message, so any queue pass still waiting on the mutex returns
        // without starting a task.
        ifStoped = true
        p2pDownloadConnector?.handler?.obtainMessage(23)?.sendToTarget()
        dao.getAllTasks(did ?: "").filter { it.status == 1 || it.status == 2 }
            .map { it.copy(status = 3) }
            .let { if (it.isNotEmpty()) dao.updateTasks(it) }
        currentDownloadingCountLiveData.postValue(0)
    }

    /**
     * One task leaves the list; when it was the one being sent, the camera stops it and the next
     * task starts.
     */
    private suspend fun cancelDownloadTask(task: DownloadTask) {
        // Only the task being sent needs the camera stopped; a waiting or paused one is just
        // removed.
        if (task.status == 1) {
            p2pDownloadConnector?.handler?.obtainMessage(23)?.sendToTarget()
        }
        dao.deleteTask(did ?: "", task.timeStamp)
        processDownloadQueue()
    }

    /**
     * Pauses one task (3); when it was the one being sent, the camera stops it and the next starts.
     */
    fun stopDownloadTask(task: DownloadTask) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // The status check uses the caller's copy of the task, which may be older than the
            // database row.
            if (task.status == 1) {
                p2pDownloadConnector?.handler?.obtainMessage(23)?.sendToTarget()
            }
            val paused = task.copy(status = 3)
            dao.updateTask(paused)
            taskLiveData.postValue(paused)
            processDownloadQueue()
        }
    }

    /**
     * A paused or failed task waits again (2) and the queue goes on.
     */
    fun resumeDownloadTask(task: DownloadTask) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // Clears the stop flag set by stopAll, otherwise the queue pass below would return at
            // once.
            ifStoped = false
            val waiting = task.copy(status = 2)
            dao.updateTask(waiting)
            taskLiveData.postValue(waiting)
            processDownloadQueue()
        }
    }

    /**
     * A camera download event for one of this camera's tasks: progress (1) is kept on the task, a
     * failure (4, 5) marks it, a finished clip (6) leaves the list; then the next task starts.
     */
    private suspend fun handleLocalVideoDownloadEvent(event: LocalVideoDownloadEvent) {
        withContext(Dispatchers.IO) {
            // Matching goes through TimeFormatUtils.isSameTime rather than equality, and an event
            // with no match in this camera's tasks is ignored.
            val task = dao.getAllTasks(did ?: "").find {
                TimeFormatUtils.isSameTime(it.timeStamp, event.requestTimestamp)
            } ?: return@withContext
            videoDownloadEventLivedata.postValue(event)
            // Any code other than 1, 4, 5 or 6 is only forwarded through
            // videoDownloadEventLivedata.
            when (event.event) {
                // Progress updates do not touch the queue; the task stays current until it fails
                // or finishes.
                1 -> dao.updateTask(task.copy(status = 1, progress = event.progress))
                // The event code becomes the task status, so a task can end up at 4 or 5.
                4, 5 -> {
                    failedCount++
                    dao.updateTask(task.copy(status = event.event))
                    processDownloadQueue()
                }
                // A finished task is deleted rather than kept, and the counter feeds the
                // completion toast in updateTotalTaskCount.
                6 -> {
                    successCount++
                    dao.deleteTask(did ?: "", task.timeStamp)
                    processDownloadQueue()
                }
            }
        }
    }

    /**
     * Unlike stopAll, this neither stops the camera nor sets ifStoped, so the next queue pass can
     * start tasks again.
     */
    fun pauseAllExistingTasks() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val allTasks = dao.getAllTasks(did ?: "")
                allTasks.filter { it.status == 1 || it.status == 2 }.map {
                    it.copy(status = 3)//暂停
                }.let {
                    if (it.isNotEmpty()) {
                        dao.updateTasks(it)
                    }
                }
                // 在协程内部更新ViewModel的属性时，使用postValue
                totalTasksLiveData.postValue(allTasks.size)
            }
        }
    }

    /**
     * The message carries the timestamp divided by 1000; for example, 90000 is sent as 90.
     */
    suspend fun startDownload(task: DownloadTask) {
        try {
            Logs.e("start downloading " + task.timeStamp)
            p2pDownloadConnector?.handler?.obtainMessage(
                22, task.timeStamp / 1000
            )?.sendToTarget()
            dao.updateTask(
                task.copy(
                    status = 1
                )
            )
        } catch (e: Exception) {
            // If the send or the first update throws, the task is marked 4; the queue is not run
            // again from here.
            dao.updateTask(
                task.copy(
                    status = 4
                )
            )
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Sent through the connector when the ViewModel is cleared.
        p2pDownloadConnector?.handler?.obtainMessage(6)
            ?.sendToTarget()
        LiveEventBus.get("local_video_download_event", LocalVideoDownloadEvent::class.java)
            .removeObserver(localVideoDownloadObserver)
    }


    /**
     * A first data value of "1" posts true and any other number posts false. An error result or an
     * exception posts false, and an empty result posts true.
     */
    fun queryCameraState() {
        val observable = cameraRepository.querySleepState(did ?: "")
            .`as`(AutoDispose.autoDisposable(this))
        observable.subscribe({
            if (it.isSuccess) {
                val value = it.data?.firstOrNull()?.value
                value?.let {
                    videoOnLiveData.postValue(it.toInt() == 1)
                }

            } else if (it.isError) {
                Logs.e("queryCameraState error: " + it.message)
                // error
                videoOnLiveData.postValue(false)
            } else if (it.isEmpty) {
                // empty
                videoOnLiveData.postValue(true)
            }
        }, {
            Logs.e("queryCameraState error: " + it.message)
            videoOnLiveData.postValue(false)
        })
    }

    /**
     * Declared after queryCameraState but still initialized during construction, before any method
     * can run.
     */
    private val cameraRepository = CameraRepository()

    /**
     * Only a success posts the new state; loading, other results and errors leave videoOnLiveData
     * as it was.
     */
    fun /**
     * 更新摄像头状态
     */
    updateVideoState(on: Boolean) {
        val observable =
            cameraRepository.updateSleepState(did ?: "", if (on) 1 else 0)
                .`as`(AutoDispose.autoDisposable(this))

        observable.subscribe({
            if (it.isLoading) {

            } else if (it.isSuccess) {
                videoOnLiveData.postValue(on)
            }
        }, {
        })
    }

    //初始化连接信息
    fun updateInfo(did: String, pwd: String?) {
        // The connector is created only once, so a later call with a different did keeps the first
        // connector.
        if (p2pDownloadConnector == null) {
            p2pDownloadConnector = P2pDownloadConnector(did)
        }
        this.pwd = pwd
        // The password is passed on every call, even when the connector already exists.
        p2pDownloadConnector?.startPwd(pwd)
    }
}
