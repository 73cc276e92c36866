/*
 * Runs the incoming doorbell call panel: the ringing state before answer, then the in-call state
 * with a running timer, mute, voice change, quick reply and door-lock controls. Most button taps
 * go to CameraViewModel as numeric action codes. LiveData from the camera, intercom and
 * device-card view models decides which controls are enabled or visible and which icons they show.
 * Door-lock data arrives as a device card list, which sets currentList and unlockTypeValue; the
 * lock state fetched for a single lock is stored in fields, and unlockTypeValue is set again so
 * its observer redraws. binding is assigned in onViewCreated, so every method that touches it must
 * run after that.
 */
package com.drabevan.module.camera.doorbell

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.ICameraCallBack
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.CameraComponentMarker
import com.drabevan.module.camera.databinding.LmCameraComponentDoorbellIncomingBinding
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import com.drabevan.module.camera.model.entity.VoiceChangeEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel
import com.drabevan.module.camera.viewmodel.IntercomViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.drabevan.module.alink.toJsonStr
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DoorbellIncomingFragment : BaseFragment(), CameraComponentMarker, View.OnClickListener  {
    lateinit var binding: LmCameraComponentDoorbellIncomingBinding

    /**
     * Each view model's owner is the fragment returned by CameraUtils2.findRootFragment(this), so
     * these instances are shared with any other fragment that uses the same owner.
     */
    private val modeViewModel: ModeViewModel by viewModels({ CameraUtils2.findRootFragment(this) })
    private val cameraViewModel: CameraViewModel by viewModels({ CameraUtils2.findRootFragment(this) })
    internal val intercomViewModel: IntercomViewModel by viewModels({ CameraUtils2.findRootFragment(this) })
    private val deviceCardViewModel: DeviceCardViewModel by viewModels({ CameraUtils2.findRootFragment(this) })

    /**
     * Holds the card list last delivered by relateDeviceCardLiveData and stays null until then;
     * for several locks, lockClick returns early while it is null.
     */
    var currentList: List<DeviceCardEntity>? = null
    /**
     * True makes the single-lock icon show its "on" state; set by the getDoorLockState callback
     * and flipped after a successful doorLockOperation.
     */
    var isLockState: Boolean = false
    var isErrorState: Boolean = false
    val TAG = "DoorbellIncomingFragment"
    /**
     * Zero means the call clock has not started; nothing shown resets it, so a restarted timer
     * keeps counting from the first start.
     */
    private var callTimerJob: Job? = null
    private var callStartElapsedRealtime = 0L

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_component_doorbell_incoming
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    /**
     * Example: 3725000 ms gives totalSec 3725, hour 1, min 2, sec 5, so "01:02:05"; 65000 ms gives
     * "01:05". Negative input is clamped to 0, and Locale.US keeps the digits ASCII.
     */
    private fun formatElapsed(elapsedMs: Long): String {
        val totalSec = (elapsedMs / 1000).coerceAtLeast(0)
        val sec = (totalSec % 60).toInt()
        val min = ((totalSec / 60) % 60).toInt()
        val hour = (totalSec / 3600).toInt()
        return if (hour > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec)
        } else {
            String.format(Locale.US, "%02d:%02d", min, sec)
        }
    }

    /**
     * Every call control is switched together; driven by voiceCallingBtnEnableStateLiveData.
     */
    private fun setAnswerEnable(isEnable: Boolean) {
        setViewEnable(binding.ivLock, isEnable)
        setViewEnable(binding.tvLock, isEnable)
        setViewEnable(binding.ivMessage, isEnable)
        setViewEnable(binding.tvMessage, isEnable)
        setViewEnable(binding.ivAnswer, isEnable)
        setViewEnable(binding.tvAnswer, isEnable)
        setViewEnable(binding.ivReject, isEnable)
        setViewEnable(binding.tvReject, isEnable)
        //调节声音的按钮
        setViewEnable(binding.ivMicrophone, isEnable)
        setViewEnable(binding.tvMicrophone, isEnable)
        setViewEnable(binding.tvMicrophoneSpilt, isEnable)
        setViewEnable(binding.tvMicrophoneSwitch, isEnable)
        setViewEnable(binding.ivVoiceChange, isEnable)
        setViewEnable(binding.tvVoiceChange, isEnable)
        setViewEnable(binding.llQuickReply, isEnable)
    }

    /**
     * Disabled views are dimmed to 40% alpha; the safe calls allow nullable binding views.
     */
    private fun setViewEnable(view: View?, isEnable: Boolean) {
        view?.isEnabled = isEnable
        view?.alpha = if (isEnable) 1f else 0.4f
    }

    /**
     * The active-job check prevents a second ticking loop, and the start time is set only once.
     */
    private fun startCallTimerIfNeeded() {
        if (callTimerJob?.isActive == true) return
        if (callStartElapsedRealtime == 0L) {
            callStartElapsedRealtime = SystemClock.elapsedRealtime()
        }
        // Scoped to the view lifecycle, so the loop is cancelled when the view is destroyed; once
        // per second it writes the elapsed time over the reject label.
        callTimerJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                val elapsed = SystemClock.elapsedRealtime() - callStartElapsedRealtime
                binding.tvReject.text = formatElapsed(elapsed)
                delay(1000)
            }
        }
    }

    private fun stopCallTimer() {
        callTimerJob?.cancel()
        // Clearing the field lets the next startCallTimerIfNeeded launch a fresh job.
        callTimerJob = null
    }

    private fun updateVoiceCallingState(isCalling: Boolean) {
        // Lock controls are made visible first so each call resets them, and then they are hidden
        // only in-call when no lock is selected.
        binding.ivLock.visibility = View.VISIBLE
        binding.tvLock.visibility = View.VISIBLE
        if (isCalling) {
            // 通话中UI切换
            binding.groupVoiceCallingOn.visibility = View.GONE
            binding.groupVoiceCallingOff.visibility = View.VISIBLE
            binding.tvTitle.setText(resources.getString(R.string.camera_device_control_call))
            //未选择智能门锁时，隐藏开锁控件
            if (intercomViewModel.unlockTypeValue.value == VoiceChangeEntity.UNLOCK_TYPE_EMPTY){
                binding.ivLock.visibility = View.GONE
                binding.tvLock.visibility = View.GONE
            }
        } else {
            // 有人按门铃，但未接听
            binding.groupVoiceCallingOn.visibility = View.VISIBLE
            binding.groupVoiceCallingOff.visibility = View.GONE
            binding.tvTitle.setText(resources.getString(R.string.doorlock_doorbell_ring))
        }
    }

    //门锁点击
    fun lockClick() {
        // Resolved through the ARouter path and cast as nullable; if navigation yields null, every
        // branch below does nothing.
        val iCameraCallBack: ICameraCallBack? by lazy {
            ARouter.getInstance().build("/lm_camera_callback/module/callback").navigation() as ICameraCallBack?
        }
        //多门锁，创建dialog
        if (intercomViewModel.unlockTypeValue.value == VoiceChangeEntity.UNLOCK_TYPE_MORE){
            // Passes currentList as JSON; if the list or its JSON is null the method returns
            // without opening the dialog.
            iCameraCallBack?.gotoCardListDialog(_mActivity, getString(R.string.lm_camera_doorbell_quick_lock), currentList?.toJsonStr()?:return)
        }else if(intercomViewModel.unlockTypeValue.value == VoiceChangeEntity.UNLOCK_TYPE_SINGLE){
            //单门锁，直接开锁
            val onState = singleLockState()
            // Launched in the fragment's lifecycleScope rather than the view's.
            lifecycleScope.launch {
                currentList?.firstOrNull()?.let {
                    iCameraCallBack?.doorLockOperation(it.toJsonStr()!!,onState,{
                        isLockState = !onState
                        if (onState){
                            binding.ivLock.setImageResource(R.drawable.lm_camera_doorbell_quick_unlock_single_off)
                            binding.tvLock.setText(R.string.lm_camera_doorbell_quick_lock)
                        }else{
                            binding.ivLock.setImageResource(R.drawable.lm_camera_doorbell_quick_unlock_single_on)
                            binding.tvLock.setText(R.string.lm_camera_doorbell_quick_lock_on)
                        }
                    },{
                        //开锁失败
                        binding.ivLock.setImageResource(R.drawable.lm_camera_doorbell_quick_unlock_error)
                        val toast = Toast.makeText(
                            requireActivity(),
                            getString(R.string.lm_camera_doorbell_quick_lock_error, lockStateText),
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                    })
                }
            }.invokeOnCompletion { }
        }
    }

    /**
     * Action codes: 1 reject, 2 answer, 3 both message and quick reply, 5 voice change, 6 and 7
     * mute toggles.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // 挂断
            R.id.iv_reject -> cameraViewModel.emitDoorbellIncomingAction(1)
            // 开锁
            R.id.iv_lock -> lockClick()
            //消息
            R.id.iv_message -> cameraViewModel.emitDoorbellIncomingAction(3)
            //接听
            R.id.iv_answer -> cameraViewModel.emitDoorbellIncomingAction(2)
            //快捷回复
            R.id.ll_quick_reply -> cameraViewModel.emitDoorbellIncomingAction(3)
            //变声
            R.id.iv_voice_change -> cameraViewModel.emitDoorbellIncomingAction(5)
            //开关静音
            R.id.iv_microphone -> {
                // A null voiceMute counts as not muted; the value is flipped, then 7 is emitted
                // when muting and 6 when unmuting.
                val isCurrentlyMuted = intercomViewModel.voiceMute.value == true
                intercomViewModel.voiceMute.value = !isCurrentlyMuted
                Log.e("GROUP_CAMERA_PLAYER", "Current voiceMute=${isCurrentlyMuted}")
                if (!isCurrentlyMuted){
                    cameraViewModel.emitDoorbellIncomingAction(7)
                }else{
                    cameraViewModel.emitDoorbellIncomingAction(6)
                }
            }
        }
    }

    /**
     * promoteCall is set before the superclass teardown; the timer is also cancelled with the view
     * lifecycle.
     */
    override fun onDestroy() {
        intercomViewModel.promoteCall.value = true
        super.onDestroy()
        stopCallTimer()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be assigned before any listener, observer or helper below touches
        // views.
        binding = LmCameraComponentDoorbellIncomingBinding.bind(view)
        binding.tvTitle.text = getString(R.string.doorlock_doorbell_ring)
        binding.tvSubtitle.text = modeViewModel.deviceName
        //挂断
        binding.ivReject.setOnClickListener(this)
        //接听
        binding.ivAnswer.setOnClickListener(this)
        //回复(单独)
        binding.llQuickReply.setOnClickListener(this)
        //发送消息
        binding.ivMessage.setOnClickListener(this)
        binding.ivLock.setOnClickListener(this)
        //音量静音
        binding.ivMicrophone.setOnClickListener(this)
        //变声
        binding.ivVoiceChange.setOnClickListener(this)
        //默认接听相关按钮不可点击
        setAnswerEnable(false)
        // 初始化为有人按门铃UI
        updateVoiceCallingState(false)
        // 重置变声选择
        intercomViewModel.resetVoiceSelect()
        cameraViewModel.voiceCallingBtnEnableStateLiveData.observe(viewLifecycleOwner){
            // Null counts as disabled.
            setAnswerEnable(it == true)
        }
        cameraViewModel.voiceCallingStateLiveData.observe(viewLifecycleOwner) {
            updateVoiceCallingState(it)
            // Only a true value starts the timer; false just switches the layout back to ringing.
            if (it) {
                startCallTimerIfNeeded()
            }
        }
        // 智能门锁
        intercomViewModel.unlockTypeValue.observe(viewLifecycleOwner){
            binding.ivLock.visibility = View.VISIBLE
            binding.tvLock.visibility = View.VISIBLE
            when(it){
                VoiceChangeEntity.UNLOCK_TYPE_SINGLE -> {
                    binding.ivLock.isEnabled = true
                    binding.ivLock.setImageResource(R.drawable.lm_camera_doorbell_quick_unlock_single_off)
                    if(singleErrorState()){
                        binding.ivLock.setImageResource(R.drawable.lm_camera_doorbell_quick_unlock_error)
                        binding.tvLock.setText(R.string.lm_camera_doorbell_quick_lock)
                    }else{
                        if (singleLockState()){
                            binding.ivLock.setImageResource(R.drawable.lm_camera_doorbell_quick_unlock_single_on)
                            binding.tvLock.setText(R.string.lm_camera_doorbell_quick_lock_on)
                        }else{
                            binding.ivLock.setImageResource(R.drawable.lm_camera_doorbell_quick_unlock_single_off)
                            binding.tvLock.setText(R.string.lm_camera_doorbell_quick_lock)
                        }
                    }
                }
                VoiceChangeEntity.UNLOCK_TYPE_MORE -> {
                    binding.ivLock.isEnabled = true
                    binding.ivLock.setImageResource(R.drawable.lm_camera_doorbell_quick_unlock_more)
                }
                else -> {
                    binding.ivLock.isEnabled = false
                    binding.ivLock.setImageResource(R.drawable.lm_camera_doorbell_quick_unlock_empty)
                    //通话中，隐藏开锁控件
                    if (cameraViewModel.voiceCallingStateLiveData.value == true){
                        binding.ivLock.visibility = View.GONE
                        binding.tvLock.visibility = View.GONE
                    }
                }
            }
        }
        // Keys not found in voiceMap are ignored; the label prefers largeContentResId over
        // contentResId, and the entry value is applied through setVolume only when a player and
        // controller exist.
        intercomViewModel.selectValue.observe(viewLifecycleOwner){
            val voiceEntity = intercomViewModel.voiceMap[it]?:return@observe
            binding.ivVoiceChange.setImageResource(voiceEntity.largeResId)
            val strResId = voiceEntity.largeContentResId ?: voiceEntity.contentResId
            binding.tvVoiceChange.text = resources.getString(strResId)
            //应用变声
            cameraViewModel.mediaCodecPlayer?.controller?.setVolume(voiceEntity.value)
        }
        // true shows the microphone-off icon and common_off text.
        intercomViewModel.voiceMute.observe(viewLifecycleOwner){
            val disPlay = it
            if (disPlay){
                binding.ivMicrophone.setImageResource(R.drawable.lm_camera_doorbell_microphone_off)
                binding.tvMicrophoneSwitch.text = resources.getString(R.string.common_off)
            }else{
                binding.ivMicrophone.setImageResource(R.drawable.lm_camera_doorbell_microphone_on)
                binding.tvMicrophoneSwitch.text = resources.getString(R.string.common_on)
            }
        }
        // One card selects single-lock mode and queries the state of its first subject; more than
        // one selects multi-lock mode; zero selects empty mode.
        handleResultSilence(deviceCardViewModel.relateDeviceCardLiveData) {
            currentList = it
            if (it.size == 1){
                //单智能门锁判断锁的状态
                intercomViewModel.unlockTypeValue.value = VoiceChangeEntity.UNLOCK_TYPE_SINGLE
                val cardEntity = currentList?.firstOrNull()
                val subject = cardEntity?.subjects?.firstOrNull()
                subject?.let {
                    // If the card has no subject, no query runs and the lock fields keep their
                    // defaults (false, false, empty text).
                    intercomViewModel.getDoorLockState(it){
                        state, error, stateText ->
                        isLockState = state
                        isErrorState = error
                        lockStateText = stateText
                        // Setting SINGLE again makes the unlockTypeValue observer redraw with the
                        // fetched state.
                        intercomViewModel.unlockTypeValue.value = VoiceChangeEntity.UNLOCK_TYPE_SINGLE
                    }
                }

            }else if (it.size > 1){
                intercomViewModel.unlockTypeValue.value = VoiceChangeEntity.UNLOCK_TYPE_MORE
            }else{
                intercomViewModel.unlockTypeValue.value = VoiceChangeEntity.UNLOCK_TYPE_EMPTY
            }

        }
    }

    /**
     * Filled by the state query and shown in the unlock-failure toast; it stays empty until the
     * first query returns.
     */
    var lockStateText: String = ""


    /**
     * Read by lockClick and the unlock-type observer to choose the single-lock icon and text.
     */
    fun singleLockState(): Boolean {
        return isLockState
    }

    /**
     * When true, the observer shows the error icon instead of the locked or unlocked state.
     */
    fun singleErrorState(): Boolean {
        return isErrorState
    }
}
