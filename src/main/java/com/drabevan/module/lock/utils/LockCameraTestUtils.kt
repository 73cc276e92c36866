package com.drabevan.module.lock.utils

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.utils.DensityUtils
import com.drabevan.module.lock.entity.LockCameraFrameHeader
import com.drabevan.module.lock.entity.LockCameraVideoFrameHeader
import com.drabevan.module.player.R

/**
 * Debug helper that records lock camera connection, session and first-frame timings
 * and shows them together with the received frame headers in a dialog.
 */
class LockCameraTestUtils {

    companion object {
        /**
         * Single shared recorder. Hooks and the dialog both reach it through get(), so they read
         * and write the same fields.
         */
        private val instance = LockCameraTestUtils()
        fun get() = instance
    }

    /**
     * Shows the frameData list it is given. It reads the timing fields from the shared instance
     * each time an update method runs.
     */
    class LockReceiveFrameDialog(val frameData: ArrayList<LockCameraVideoFrameHeader>) : DialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {
        private lateinit var list: ListView
        private lateinit var activity_start_time: TextView
        private lateinit var start_connect_time: TextView
        private lateinit var connect_success_time: TextView
        private lateinit var start_session_time: TextView
        private lateinit var session_success_time: TextView
        private lateinit var first_frame: TextView
        private lateinit var first_frame_time: TextView
        private lateinit var first_I_frame: TextView
        private lateinit var first_I_frame_time: TextView
        private lateinit var first_render_frame_time: TextView
        private lateinit var first_render_frame_no: TextView

        /**
         * Created in onCreate so it exists before onViewCreated assigns it to the list.
         */
        private lateinit var videoFrameAdapter: FrameDataAdapter<LockCameraVideoFrameHeader>

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Needs the fragment to be attached, otherwise the non-null assertion throws.
            videoFrameAdapter = FrameDataAdapter(context!!)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return inflater.inflate(R.layout.camera_dialog_lock_receive_frame, null)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            list = view.findViewById(R.id.list)
            activity_start_time=view.findViewById(R.id.activity_start_time)
            start_connect_time=view.findViewById(R.id.start_connect_time)
            connect_success_time=view.findViewById(R.id.connect_success_time)
            start_session_time=view.findViewById(R.id.start_session_time)
            session_success_time=view.findViewById(R.id.session_success_time)
            first_frame=view.findViewById(R.id.first_frame)
            first_frame_time=view.findViewById(R.id.first_frame_time)
            first_I_frame=view.findViewById(R.id.first_I_frame)
            first_I_frame_time=view.findViewById(R.id.first_I_frame_time)
            first_render_frame_time=view.findViewById(R.id.first_render_frame_time)
            first_render_frame_no=view.findViewById(R.id.first_render_frame_no)
            // Every update call reads the lateinit views assigned above, so they must run after
            // the lookups. Calling an update method before onViewCreated has run throws
            // UninitializedPropertyAccessException.
            showVideoFrame()
            updateActivityResumeTime()
            updateConnectTime()
            updateSessionTime()
            updateFirstFrame()
            updateFirstIFrame()
            updateFirstRenderTime()
            updateFirstRenderFrameNo()
            // Closes the dialog even when the activity has already saved its state.
            findViewByIdCached(this as AndroidExtensionsBase, R.id.close, TextView::class.java)!!.setOnClickListener { dismissAllowingStateLoss() }
        }

        fun showVideoFrame() {
            list.adapter = videoFrameAdapter
            videoFrameAdapter.notifyDataSetChanged()
        }
        /**
         * Re-reads frameData only. The outer class passes a copy, so frames recorded after the
         * dialog opened do not appear here.
         */
        fun update(){
            videoFrameAdapter.notifyDataSetChanged()
        }

        fun updateActivityResumeTime() {
            // Shows raw epoch milliseconds. 0 means the stage has not been recorded since creation
            // or the last release().
            activity_start_time.text = "界面开始时间：" + get().activityStartTime
        }

        fun updateConnectTime() {
            start_connect_time.text = "开始连接时间：" + get().startConnectTime
            connect_success_time.text = "连接成功时间：" + get().connectSuccessTime
        }

        fun updateFirstFrame() {
            val gson = Gson()
            // Gson turns a null header into the text "null", so the label still renders before the
            // first frame arrives.
            first_frame.text="第一个帧数据：" + gson.toJson(get().firstFrameHeader)
            first_frame_time.text="第一个帧接收时间：" + get().firstFrameTime
        }

        fun updateFirstIFrame() {
            val gson = Gson()
            first_I_frame.text = "第一个I帧数据：" + gson.toJson(get().firstIFrameHeader)
            first_I_frame_time.text = "第一个I帧接收时间：" + get().firstIFrameTime
        }

        fun updateFirstRenderFrameNo() {
            val gson = Gson()
            // Shows the first header received after the first render callback, as JSON.
            first_render_frame_no.text = "第一次渲染回调时接收到的帧数据：" + gson.toJson(get().firstRenderFrameNo)
        }

        fun updateFirstRenderTime() {
            first_render_frame_time.text = "第一次渲染回调时间：" + get().firstRenderTime
        }

        fun updateSessionTime() {
            start_session_time.text = "开始鉴权时间：" + get().startSessionTime
            session_success_time.text = "鉴权成功时间：" + get().sessionSuccessTime
        }

        /**
         * Inner class, so it reads the enclosing dialog's frameData directly. Each row is that
         * header's JSON in a TextView padded by 8 dp.
         */
        inner class FrameDataAdapter<T : LockCameraFrameHeader>(val context: Context) : BaseAdapter() {
            override fun getCount(): Int {
                return frameData.size
            }

            override fun getItem(position: Int): Any {
                return frameData[position]
            }

            override fun getItemId(position: Int): Long {
                // Uses the row position as the id, since headers carry no id used here.
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val textView = TextView(context)
                val dp2px = DensityUtils.dp2px(context, 8f)
                textView.setPadding(dp2px, dp2px, dp2px, dp2px)
                val gson = Gson()
                textView.text = gson.toJson(frameData[position])
                return textView
            }

        }
    }

    /**
     * Fragment tag used when showing the dialog.
     */
    private val TAG_RECEIVE_FRAME_DIALOG="TAG_RECEIVE_FRAME_DIALOG"
    /**
     * Every header passed to onVideoFrameReceive since the last release(). An empty list marks
     * that no frame has arrived yet.
     */
    private val receivedVideoFrameHeader = arrayListOf<LockCameraVideoFrameHeader>()
    /**
     * Last dialog shown. The hooks refresh it through safe calls and do nothing while it is null.
     */
    private var receiveFrameDialog: LockReceiveFrameDialog? = null

    /**
     * In the timing fields below, 0 (or a null header) means "not yet recorded". Each hook checks
     * this sentinel to keep the first value.
     */
    private var activityStartTime: Long = 0
    private var firstFrameHeader: LockCameraVideoFrameHeader? = null
    private var firstFrameTime: Long = 0
    private var firstIFrameHeader: LockCameraVideoFrameHeader? = null
    private var firstIFrameTime: Long = 0

    private var startConnectTime: Long = 0
    private var startSessionTime: Long = 0
    private var connectSuccessTime: Long = 0
    private var sessionSuccessTime: Long = 0
    private var firstRenderTime: Long = 0L
    private var firstRenderFrameNo: LockCameraVideoFrameHeader? = null


    /**
     * Stores the time only once, but refreshes the dialog on every call.
     */
    fun onActivityStart() {
        if (activityStartTime == 0L) {
            activityStartTime = System.currentTimeMillis()
        }
        receiveFrameDialog?.updateActivityResumeTime()
    }

    /**
     * false records the start of connecting and true records success. For example,
     * onConnect(false) at 1000 ms followed by onConnect(true) at 1500 ms shows 1000 and 1500.
     * Later calls change neither value.
     */
    fun onConnect(success: Boolean) {
        if (success) {
            if (connectSuccessTime == 0L) {
                this.connectSuccessTime = System.currentTimeMillis()
            }
        } else {
            if (startConnectTime == 0L) {
                startConnectTime = System.currentTimeMillis()
            }
        }
        receiveFrameDialog?.updateConnectTime()
    }

    /**
     * Called from onVideoFrameReceive while the list is still empty. The null check also keeps the
     * first header if it is called again.
     */
    fun onFirstFrameGet(firstFrameHeader: LockCameraVideoFrameHeader) {
        if (this.firstFrameHeader == null) {
            this.firstFrameHeader = firstFrameHeader
            firstFrameTime = System.currentTimeMillis()
            receiveFrameDialog?.updateFirstFrame()
        }
    }

    fun onFirstIFrameGet(firstIFrameHeader: LockCameraVideoFrameHeader) {
        if (this.firstIFrameHeader == null) {
            this.firstIFrameHeader = firstIFrameHeader
            firstIFrameTime = System.currentTimeMillis()
            receiveFrameDialog?.updateFirstIFrame()
        }
    }

    /**
     * Its time, once set, allows onFirstRenderFrameNo to record a frame.
     */
    fun onFirstRender() {
        if(firstRenderTime==0L){
            firstRenderTime = System.currentTimeMillis()
            receiveFrameDialog?.updateFirstRenderTime()
        }

    }

    /**
     * Does nothing until onFirstRender has run. After that it stores only the first header that
     * arrives, so later frames are ignored until release().
     */
    fun onFirstRenderFrameNo(frameHeader:LockCameraVideoFrameHeader) {
        if(firstRenderTime!=0L&&firstRenderFrameNo==null){
            firstRenderFrameNo=frameHeader
            receiveFrameDialog?.updateFirstRenderFrameNo()
        }
    }

    /**
     * Same pattern as onConnect: false records the start time and true records the success time,
     * each only once.
     */
    fun onSession(success: Boolean) {
        if (success) {
            if (sessionSuccessTime == 0L) {
                sessionSuccessTime = System.currentTimeMillis()
            }
        } else {
            if (startSessionTime == 0L) {
                startSessionTime = System.currentTimeMillis()
            }
        }
        receiveFrameDialog?.updateSessionTime()
    }

    /**
     * The hooks run before the add. This lets size == 0 identify the first frame since creation or
     * release().
     */
    fun onVideoFrameReceive(frameHeader: LockCameraVideoFrameHeader) {
        if (receivedVideoFrameHeader.size == 0) {
            onFirstFrameGet(frameHeader)
        }

        if (firstIFrameHeader == null) {
            onFirstIFrameGet(frameHeader)
        }

        if(firstRenderTime!=0L){
            onFirstRenderFrameNo(frameHeader)
        }
        receivedVideoFrameHeader.add(frameHeader)
    }

    /**
     * Clears the frame list and resets every timestamp and header, so the next calls are treated
     * as first occurrences again.
     */
    fun release() {
        receivedVideoFrameHeader.clear()
        activityStartTime = 0L
        firstFrameHeader = null
        startConnectTime = 0L
        connectSuccessTime = 0L
        startSessionTime = 0L
        sessionSuccessTime = 0L
        firstFrameTime = 0L
        firstIFrameHeader = null
        firstIFrameTime = 0L
        firstRenderTime=0L
        firstRenderFrameNo = null
    }

    fun showReceivedFrameDialog(activity: FragmentActivity){
        // The dialog gets a copy of the current list, so later adds do not change the adapter's
        // data. Each call replaces the stored dialog reference.
        receiveFrameDialog= LockReceiveFrameDialog(ArrayList(receivedVideoFrameHeader))
        receiveFrameDialog!!.show(activity.supportFragmentManager,TAG_RECEIVE_FRAME_DIALOG)

    }
}
