/*
 * Sends door-lock control commands, optionally behind a password, and keeps per-device password
 * state in the "share_data" preferences under keys built from a prefix, did and model.
 * sendControlLockCommand is the entry point. It either reports success directly or sends
 * writeLockCommand with an empty or cached password. An error 1703 opens the password dialog
 * through showNativeDialog, which calls itself with a count one higher after each wrong password.
 * setTryTimes stores that count and, at the limit, writes a lock deadline that isPwdLocked
 * compares with the current time. The dialogs and the password cache are single fields of this
 * object, shared by every device.
 */
package com.drabevan.arn.pkgs.ahdoorlock

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.net.RNHttpApi
import com.drabevan.arn.utils.ActivityStack
import com.drabevan.arn.widget.dialog.RNPasswordDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.MD5Utils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.camera.R
import schedulers.IoScheduler
import autodispose.AutoDisposeHelper
import com.uber.autodispose.android.ViewScopeProvider
import schedulers.AppSchedulers

/**
 * A-H 门锁
 */
object AHDoorLockHelper {

    /**
     * Milliseconds; setTryTimes adds this to the current time to form the lock deadline.
     */
    const val PWD_LOCKED_TIME = 60000   // 锁定60秒

    /**
     * setTryTimes starts the lock when the count reaches this, and showNativeDialog shows the lock
     * notice instead of the input at this count.
     */
    const val MAX_PWD_TRY_TIMES = 5          // 最多尝试次数

    /**
     * Only this error code leads to a password prompt; any other code goes straight to onFail.
     */
    const val ERROR_PWD_CODE = 1703          // 密码错误

    /**
     * These four are prefixes for getKey, never full preference keys on their own.
     */
    const val SP_KEY_EFFECTIVE_TIMESTAMP = "pwd_effective_timestamp"

    const val SP_KEY_LAST_TIME = "pwd_last_time"

    const val SP_KEY_PWD_LOCKED_TIME = "pwd_locked_time"

    const val SP_KEY_TRY_TIMES = "pwd_try_times"

    /**
     * Only one lock notice exists at a time; its dismiss listener sets this back to null.
     */
    private var mLockDialog: CustomAlertDialog? = null

    /**
     * Holds the lowercase MD5 of the last non-empty password sent, or empty; it is not keyed by
     * device.
     */
    private var pwdCache = ""

    /**
     * Matches the count passed to the latest showNativeDialog call; the wrong-password branch
     * retries with this plus one.
     */
    private var pwdTimes = 0

    /**
     * Created only when null, so its listeners keep the did, model, command and callbacks of the
     * call that created it.
     */
    private var doorlockPasswordDialog: RNPasswordDialog? = null

    /**
     * 生成在 SP 中的 Key
     */
    private fun getKey(prefKey: String, did: String, model: String): String {
        // For example, prefix "pwd_try_times", did "d1" and model "m1" give "pwd_try_times_d1_m1".
        return "${prefKey}_${did}_$model"
    }

    /**
     * 显示锁定弹窗
     */
    private fun showLockDialog(context: Context, content: String, onCancel: () -> Unit) {
        mLockDialog?.dismiss()
        // The dialog is built only when none is held; its dismiss listener clears the field and
        // runs onCancel, so pressing OK also leads to onCancel.
        if (mLockDialog == null) {
            mLockDialog = CustomAlertDialog.Builder(context)
                .title(content)
                .addOkListener(context.getString(R.string.common_got_it)) {
                    mLockDialog?.dismiss()
                }
                .build()
            mLockDialog?.setOnDismissListener {
                mLockDialog = null
                onCancel.invoke()
            }
        }
        mLockDialog?.show()
    }

    /**
     * 显示密码输入弹窗
     */
    private fun showNativeDialog(
        did: String,
        model: String,
        cmdId: String,
        value: String,
        nowTryTimes: Int,
        onSuccess: () -> Unit,
        onFail: (errorCode: Int, errorMsg: String) -> Unit,
        onCancel: () -> Unit
    ) {
        // The dialog needs a live activity; with none, or one that is finishing or destroyed,
        // nothing is shown and no callback runs.
        MainLooperHelper.getInstance().runOnMainThread {
            val activity = ActivityStack.getInstance().currentActivityRef?.get() ?: return@runOnMainThread
            if (activity.isFinishing || activity.isDestroyed) {
                return@runOnMainThread
            }

            pwdTimes = nowTryTimes

            // Storing the count can start the lock: at 5, setTryTimes writes a deadline and resets
            // the stored count to 0, so the check below sees the lock.
            setTryTimes(did, model, pwdTimes)

            if (doorlockPasswordDialog == null) {
                doorlockPasswordDialog = RNPasswordDialog(activity)
                doorlockPasswordDialog?.setTitle(activity.getString(R.string.other_please_enter_pwd))
                doorlockPasswordDialog?.setListener(object : RNPasswordDialog.TCodeChangeListener{
                    // Receives the entered code; while the lock deadline is in the future the
                    // input is cleared and nothing is sent.
                    override fun onLastAction(tCode: String?) {
                        if (isPwdLocked(did, model)) {
                            doorlockPasswordDialog?.clearCode()
                            return
                        }

                        writeLockCommand(did, model, tCode ?: "", cmdId, value, {
                            doorlockPasswordDialog?.dismiss()
                            onSuccess.invoke()
                        }) { errorCode, errorMsg ->
                            if (errorCode == ERROR_PWD_CODE) {
                                // Each wrong password calls this method again with one more;
                                // because the dialog already exists, only the display part below
                                // runs. Counting 0,1,2,3,4 then 5 means the fifth wrong entry
                                // triggers the lock.
                                showNativeDialog(
                                    did, model, cmdId, value, pwdTimes + 1, onSuccess, onFail, onCancel
                                )
                            } else {
                                onFail.invoke(errorCode, errorMsg)
                            }
                        }
                    }
                })
                // Clearing the field lets the next call build a fresh dialog with its own
                // arguments; every dismissal runs onCancel.
                doorlockPasswordDialog?.setOnDismissListener {
                    doorlockPasswordDialog?.clearCode()
                    doorlockPasswordDialog = null
                    onCancel.invoke()
                }


                doorlockPasswordDialog?.setCloseClickListener {
                    doorlockPasswordDialog?.dismiss()
                    onCancel.invoke()
                }
            }

            // Either a stored deadline still in the future or a count at the limit shows the lock
            // notice in place of the input.
            if (isPwdLocked(did, model) || nowTryTimes >= MAX_PWD_TRY_TIMES) {
                doorlockPasswordDialog?.dismiss()
                val msg = activity.getString(R.string.camera_lock_more_than_five_tips)
                showLockDialog(activity, msg, onCancel)
            } else {
                // A count above zero is a retry, so the old input is cleared and the
                // wrong-password hint is set; the first display only sets the title.
                if (nowTryTimes > 0) {
                    doorlockPasswordDialog?.setTitle(activity.getString(R.string.other_please_enter_pwd))
                    doorlockPasswordDialog?.clearCode()
                    doorlockPasswordDialog?.setWrongInfo(activity.getString(R.string.camera_password_error_prompt))
                } else {
                    doorlockPasswordDialog?.setTitle(activity.getString(R.string.other_please_enter_pwd))
                }



                doorlockPasswordDialog?.show()
            }
        }
    }

    /**
     * 发送门锁写入命令
     */
    private fun writeLockCommand(
        did: String,
        model: String,
        pwd: String,
        cmdId: String,
        value: String,
        onSuccess: () -> Unit,
        onFail: (errorCode: Int, errorMsg: String) -> Unit
    ) {
        // Same activity check as the dialog; when it fails, neither callback runs.
        MainLooperHelper.getInstance().runOnMainThread {
            val activity = ActivityStack.getInstance().currentActivityRef?.get() ?: return@runOnMainThread
            if (activity.isFinishing || activity.isDestroyed) {
                return@runOnMainThread
            }

            // An empty password is sent as empty; any other is hashed, and the hash is kept in
            // pwdCache even if the request then fails.
            pwdCache = if (pwd.isEmpty()) "" else MD5Utils.getMD5(pwd).lowercase()
            // Body fields: the device id, the hashed password, a map holding the single
            // cmdId-to-value pair, and type 0.
            val json = JSONObject().apply {
                put("did", did)
                put("pwd", pwdCache)
                put("data", mutableMapOf(cmdId to value))
                put("type", 0)
            }

            // The request runs on the IO scheduler and reports on the main thread; it is disposed
            // with the activity's decor view, after which no callback runs.
            RepositoryUtils
                .repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                .obtainRetrofitService(RNHttpApi::class.java)
                .writeMatterCommand(json.toJSONString())
                .subscribeOn(IoScheduler.io())
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(ViewScopeProvider.from(activity.window.decorView)))
                .subscribe({ detail ->
                    if (detail.isSuccess) {
                        // A success stamps the last password time, which sendControlLockCommand
                        // compares against the stored duration.
                        setPwdLastTime(did, model, System.currentTimeMillis())
                        onSuccess.invoke()
                    } else if (detail.isError) {
                        // A response that is neither success nor error calls neither callback.
                        onFail.invoke(detail.errorCode, detail.message)
                    }
                }, { t ->
                    t.printStackTrace()
                    if (t is ApiException) {
                        // A missing error code becomes -1; a non-numeric one throws inside toInt.
                        onFail.invoke(t.errCode?.toInt() ?: -1, t.errMsg ?: "")
                    } else {
                        onFail.invoke(-1, t.message ?: "")
                    }
                })
        }
    }

    /**
     * 获取密码有效期
     */
    fun getPwdEffectiveInfo(did: String, model: String): String {
        // Both values go out as strings; with nothing stored this is
        // {"duration":"-1","lastTime":"-1"}.
        val duration = getPwdEffectiveTimestamp(did, model)
        val lastTime = getPwdLastTime(did, model)
        return JSONObject().apply {
            put("duration", duration.toString())
            put("lastTime", lastTime.toString())
        }.toJSONString()
    }

    /**
     * 获取密码有效期时长
     */
    fun getPwdEffectiveTimestamp(did: String, model: String): Long {
        val key = getKey(SP_KEY_EFFECTIVE_TIMESTAMP, did, model)
        // The stored value is read as text and parsed, so an absent or non-numeric entry yields
        // -1.
        return SPUtils.get(key, -1L, "share_data")?.toString()?.toLongOrNull() ?: -1L
    }

    /**
     * 获取上次密码输入的时间
     */
    fun getPwdLastTime(did: String, model: String): Long {
        val key = getKey(SP_KEY_LAST_TIME, did, model)
        return SPUtils.get(key, -1L, "share_data")?.toString()?.toLongOrNull() ?: -1L
    }

    /**
     * 获取输入密码的次数
     */
    fun getTryTimes(did: String, model: String): Int {
        val key = getKey(SP_KEY_TRY_TIMES, did, model)
        // An absent or non-numeric count reads as 0.
        return SPUtils.get(key, 0, "share_data")?.toString()?.toIntOrNull() ?: 0
    }

    /**
     * 密码是否被锁定
     */
    fun isPwdLocked(did: String, model: String): Boolean {
        val key = getKey(SP_KEY_PWD_LOCKED_TIME, did, model)
        // A default of 0 means never locked; a stored deadline of t+60000 reads as locked until
        // that moment.
        val lockedTime = SPUtils.get(key, 0L, "share_data")?.toString()?.toLongOrNull() ?: 0L
        Log.d("icm", "get lockedTime: $lockedTime")
        Log.d("icm", "current time: ${System.currentTimeMillis()}")
        val isLock = lockedTime > System.currentTimeMillis()
        Log.d("icm", "is lock : $isLock")
        return isLock
    }

    /**
     * 发送门锁的命令
     * @param needPassword 是否需要启用密码
     */
    @Suppress("UNUSED_VALUE")
    fun sendControlLockCommand(
        did: String,
        model: String,
        cmdId: String,
        value: String,
        needPassword: Boolean,
        onSuccess: () -> Unit,
        onFail: (errorCode: Int, errorMsg: String) -> Unit,
        onCancel: () -> Unit,
    ) {
        // Without a password, no request is sent: the last time is stamped and onSuccess is posted
        // to the main thread.
        if (!needPassword) {
            setPwdLastTime(did, model, System.currentTimeMillis())
            MainLooperHelper.getInstance().runOnMainThread {
                onSuccess.invoke()
            }
        } else {
            val duration = getPwdEffectiveTimestamp(did, model)
            val lastTime = getPwdLastTime(did, model)

            var realPwd = ""
            // Duration -1 means nothing stored, so the cache is cleared and an empty password is
            // sent. Otherwise, with duration 30000 and a last time 40000 ms ago, pwdCache is
            // passed; 20000 ms ago leaves it empty.
            if (duration == -1L) {
                pwdCache = ""
                realPwd = ""
            } else if (System.currentTimeMillis() - lastTime > duration) {
                realPwd = pwdCache
            }

            // While locked, the dialog is opened with count 0, which still shows the lock notice
            // because of the deadline check.
            if (isPwdLocked(did, model)) {
                showNativeDialog(did, model, cmdId, value, 0, onSuccess, onFail, onCancel)
                return
            }

            writeLockCommand(did, model, realPwd, cmdId, value, {
                onSuccess.invoke()
            }) { errorCode, errorMsg ->
                if (errorCode == ERROR_PWD_CODE) {
                    val nowTryTimes = getTryTimes(did, model)
                    // The stored count is used only while locked; otherwise the prompt starts from
                    // 0.
                    showNativeDialog(did, model, cmdId, value, if (!isPwdLocked(did, model)) 0 else nowTryTimes,
                        onSuccess, onFail, onCancel)
                } else {
                    onFail.invoke(errorCode, errorMsg)
                }
            }
        }
    }

    /**
     * 设置密码有效期
     */
    fun setPwdEffectiveTimestamp(did: String, model: String, timestamp: Long) {
        val key = getKey(SP_KEY_EFFECTIVE_TIMESTAMP, did, model)
        // Milliseconds, compared against the time since the last stamp; -1 stops the cached
        // password from being sent.
        SPUtils.put(key, timestamp, "share_data")
    }

    /**
     * 设置上次密码输入的时间
     */
    fun setPwdLastTime(did: String, model: String, timestamp: Long) {
        val key = getKey(SP_KEY_LAST_TIME, did, model)
        // Callers pass System.currentTimeMillis(), so this is an epoch time in milliseconds.
        SPUtils.put(key, timestamp, "share_data")
    }

    /**
     * 设置密码尝试次数
     */
    fun setTryTimes(did: String, model: String, times: Int) {
        // The count is written before the check. At 5 or more, for example 5 at time t, the lock
        // deadline becomes t+60000 and the stored count is overwritten with 0.
        SPUtils.put(getKey(SP_KEY_TRY_TIMES, did, model), times, "share_data")
        if (times >= MAX_PWD_TRY_TIMES) {
            val lockedTime = System.currentTimeMillis() + PWD_LOCKED_TIME
            Log.d("icm", "start lockedTime: $lockedTime")
            SPUtils.put(getKey(SP_KEY_PWD_LOCKED_TIME, did, model), lockedTime, "share_data")
            // 清空密码尝试次数
            SPUtils.put(getKey(SP_KEY_TRY_TIMES, did, model), 0, "share_data")
        }
    }

}
