/*
 * A singleton of Android helpers. It hands out executors and an image loader from the default
 * ExecutorPools instance, converts between dp, sp and pixels, looks up resources by name, hashes
 * strings to hex MD5, compares dotted version strings and shows throttled toasts. The current
 * process name comes from four sources tried in a fixed order, stopping at the first non-empty
 * one, and isMainProcess builds on that result. All toast calls share one cached Toast and one
 * timestamp, guarded by @Synchronized. Version, exit and snackbar helpers take the package and
 * context from the AppManager singleton.
 */
package com.drabevan.arms.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.getApp

import executor.ExecutorPools

import app.imageloader.ImageLoaderHolder

import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.security.MessageDigest
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

@Suppress("UNUSED")
object AppUtils {

    /**
     * Holds the System.nanoTime() value of the last toast actually shown, so changes to the wall
     * clock cannot shorten or stretch the throttle window.
     */
    @Volatile
    private var lastShowTime = 0L

    @Volatile
    private var lastToastContent = ""
    /**
     * Created lazily on the first toast and reused after that, so a new message replaces the text
     * of the visible toast instead of queueing a second one.
     */
    @Volatile
    private var toast: Toast? = null

    var mToast: Toast? = null

    fun mainIO(): Executor? {
        // Each executor accessor calls ExecutorPools.getInstance with the default configuration on
        // every call and caches nothing here.
        return ExecutorPools.getInstance(ExecutorPools.getDefault()).mainIO()
    }

    @JvmStatic
    fun diskIO(): ExecutorService? {
        return ExecutorPools.getInstance(ExecutorPools.getDefault()).diskIO()
    }

    @JvmStatic
    fun networkIO(): ExecutorService? {
        return ExecutorPools.getInstance(ExecutorPools.getDefault()).networkIO()
    }

    @JvmStatic
    fun imageLoader(): ImageLoaderHolder? {
        return ExecutorPools.getInstance(ExecutorPools.getDefault()).imageLoader()
    }

    @JvmStatic
    fun executorService(): ExecutorService? {
        return ExecutorPools.getInstance(ExecutorPools.getDefault()).executorService()
    }

    fun getScreenWidth(context: Context): Int {
        return getResources(context).displayMetrics.widthPixels
    }

    fun getScreenHeidth(context: Context): Int {
        return getResources(context).displayMetrics.heightPixels
    }

    /**
     * Computed on every read from AppManager's package name; a failed lookup shows up as "" here
     * and as -1 in appVersionCode.
     */
    val appVersionName: String
        get() {
            return getAppVersionName(AppManager.Companion.instance.packageName)
        }

    val appVersionCode: Int
        get() {
            return getAppVersionCode(AppManager.Companion.instance.packageName)
        }

    private val currentProcessNameByApplication: String
        get() {
            // Application.getProcessName exists only from API 28, so older devices get "" and
            // currentProcessName moves on to the next source.
            if (Build.VERSION.SDK_INT >= 28) {
                return Application.getProcessName()
            }
            return ""
        }

    /**
     * Sources run in order: the public API, then the /proc file, then ActivityManager, then
     * reflection. Each source returns "" on failure, so the first non-empty value wins, and the
     * reflection result is returned even when it is "".
     */
    val currentProcessName: String
        get() {
            val byApplication = currentProcessNameByApplication
            if (!TextUtils.isEmpty(byApplication)) {
                return byApplication
            }
            val byFile = currentProcessNameByFile
            if (!TextUtils.isEmpty(byFile)) {
                return byFile
            }
            val byAms = currentProcessNameByAms
            if (!TextUtils.isEmpty(byAms)) {
                return byAms
            }
            return currentProcessNameByReflect
        }

    private val currentProcessNameByFile: String
        get() {
            try {
                // The cmdline file stores NUL-separated entries, and the first entry is taken as
                // the name. For example, the bytes "com.app:push\0" yield "com.app:push".
                val file = File("/proc/" + Process.myPid() + "/" + "cmdline")
                val bytes = file.readBytes()
                // 取第一个 0 字节之前的内容作为进程名，未找到时为空
                var end = 0
                for ((index, b) in file.readBytes().withIndex()) {
                    if (b.toInt() == 0) {
                        end = index
                        break
                    }
                }
                // Trace: for the bytes "abc\0\0" the loop stops at index 3, and copyOfRange(0, 3)
                // decodes to "abc".
                return String(bytes.copyOfRange(0, end), Charsets.UTF_8)
            } catch (e: Exception) {
                // A missing or unreadable file is printed and ends in "".
                e.printStackTrace()
            }
            return ""
        }

    private val currentProcessNameByAms: String
        get() {
            try {
                val am = getApp().getSystemService(Context.ACTIVITY_SERVICE)
                if (am != null && am is ActivityManager) {
                    // A null or empty process list gives "" at once, without searching.
                    val info = am.runningAppProcesses
                    if (info == null || info.size == 0) {
                        return ""
                    }
                    val pid = Process.myPid()
                    // Matches on this process's pid, and only a non-null name is returned; any
                    // exception is dropped silently and the getter falls through to "".
                    for (aInfo in info) {
                        if (aInfo.pid == pid) {
                            val processName = aInfo.processName
                            if (processName != null) {
                                return processName
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }

            return ""
        }

    private val currentProcessNameByReflect: String
        get() {
            var processName = ""
            try {
                val app = getApp();
                // The chain reads the app's mLoadedApk field, then that object's mActivityThread,
                // then invokes getProcessName on it. Any missing member or failed access throws,
                // is printed, and leaves "". A non-String result also leaves "".
                val loadedApkField: Field = app.javaClass.getField("mLoadedApk")
                loadedApkField.setAccessible(true)
                val loadedApk: Any = loadedApkField.get(app)
                val activityThreadField: Field = loadedApk.javaClass.getDeclaredField("mActivityThread")
                activityThreadField.setAccessible(true)
                val activityThread: Any = activityThreadField.get(loadedApk)
                val getProcessName: Method = activityThread.javaClass
                        .getDeclaredMethod("getProcessName")
                val nameValue = getProcessName.invoke(activityThread)
                if (nameValue is String) {
                    processName = nameValue
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return processName
        }

    fun getDimens(context: Context, dimen: Int): Int {
        // getDimension returns pixels as a float, and toInt truncates, so 10.7 becomes 10.
        return context.resources.getDimension(dimen).toInt()
    }

    /**
     * 获取dimens 值
     *
     * @param context
     * @param dimenName
     * @return
     */
    fun getDimens(context: Context, dimenName: String): Float {
        // getIdentifier returns 0 for an unknown name, and getDimension(0) then throws
        // Resources.NotFoundException.
        return context.resources.getDimension(
                context.resources.getIdentifier(dimenName, "dimen", context.packageName))
    }

    fun getAppVersionCode(packageName: String?): Int {
        // A null or blank package name returns -1 without a lookup. Any exception from
        // getPackageInfo is printed and also yields -1.
        if (packageName.isNullOrBlank()) {
            return -1
        }

        val result = runCatching {
            val info = AppManager.Companion.instance
                    .applicationContext.packageManager.getPackageInfo(packageName, 0)

            info?.versionCode ?: -1
        }

        result.onFailure {
            it.printStackTrace();
        }
        return result.getOrDefault(-1)
    }

    /**
     * 获取当前版本应用信息
     *
     * @param packageName
     * @return
     */
    fun getAppVersionName(packageName: String?): String {
        if (packageName.isNullOrBlank()) {
            return ""
        }
        val result = runCatching {
            val info = AppManager.Companion.instance.applicationContext.packageManager.getPackageInfo(packageName, 0)
            info?.versionName ?: ""

        }
        // The fallback "" covers an unknown package or any other exception thrown inside
        // runCatching.
        val versionName = result.getOrDefault("");
        result.onFailure {
            it.printStackTrace();
        }
        return versionName
    }

    fun getString(context: Context?, res: Int): String {
        val appName = context?.resources?.getString(res);
        // A null context makes the chain null, and the !! then throws NullPointerException.
        return appName!!
    }

    /**
     * 获取资源文件 R文件配置的公共application
     *
     * @param context
     * @param resId
     * @param string
     * @return
     */
    fun getString(context: Context, resId: Int, vararg string: String): String {
        return getResources(context).getString(resId, *string)
    }

    /**
     * 获取资源文件 R文件配置的公共application
     *
     * @param context
     * @param strName
     * @return
     */
    fun getString(context: Context, strName: String): String {
        // The name is resolved to an id first and then formatted with an empty argument array.
        return getString(context, context.resources
                .getIdentifier(strName, "string", context.packageName), *arrayOf<String>())
    }

    /**
     * 获取color 值
     *
     * @param context
     * @param color
     * @return
     */
    fun getColor(context: Context?, color: Int): Int {
        val mcolor = context?.resources?.getColor(color);
        // As with getString, a null context reaches !! and throws NullPointerException.
        return mcolor!!
    }

    fun getColor(context: Context, colorName: String): Int {
        return getColor(context,
                context.resources.getIdentifier(colorName, "color", context.packageName))
    }

    /**
     * 查找view
     *
     * @param context
     * @param view    view.findViewById(id)
     * @param viewName    R.id.id_cxvp_main_msg_send_txt
     * @return textView
     */
    fun <T : View> findViewByName(context: Context?, view: View?, viewName: String): T? {
        // Returns null when the context is null; a null view also gives null through the safe
        // call.
        context?: return null;
        val id = context.resources.getIdentifier(viewName, "id", context.packageName)
        return view?.findViewById(id)
    }

    /**
     * 查找view
     *
     * @param context
     * @param activity activity.findViewById(id)
     * @param viewName     R.id.id_cxvp_main_msg_send_txt
     * @return
     */
    fun <T : View> findViewByName(context: Context, activity: Activity, viewName: String): T? {
        val id = context.resources.getIdentifier(viewName, "id", context.packageName)
        return activity.findViewById<View>(id) as T?
    }

    /**
     * 查找layout
     *
     * @param context
     * @param layoutName  layout 名称
     * @return layout id
     */
    fun findLayout(context: Context, layoutName: String): Int {
        // Returns 0 when no layout with that name exists in the app package.
        return context.resources.getIdentifier(layoutName, "layout", context.packageName)
    }

    /**
     * 根据资源文件获取drawable
     *
     * @param context
     * @param rID 资源id
     * @return BitmapDrawable
     */
    fun getDrawablebyResource(context: Context, rID: Int): Drawable {
        val drawable = getResources(context).getDrawable(rID)
        return drawable
    }

    fun getStringArray(context: Context, id: Int): Array<String> {
        return getResources(context).getStringArray(id)
    }

    fun inflate(context: Context, detailScreen: Int): View {
        // With a null parent, the inflated view is returned unattached.
        return View.inflate(context, detailScreen, null)
    }

    /**
     * 获取MD5
     *
     * @param password
     * @return MD5 String
     */
    fun getMD5(password: String?): String {
        var digest = ""
        // A null input, or any failure while hashing, returns ""; otherwise the result is
        // uppercase hex from bytesToHex.
        if (password != null) {
            try {
                digest = bytesToHex(MessageDigest.getInstance("MD5")
                        .digest(password.toByteArray(charset("UTF-8"))))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return digest
    }

    /**
     * 字节数组转大写十六进制字符串
     *
     * @param bytes
     * @return
     */
    fun bytesToHex(bytes: ByteArray): String {
        val md5str = StringBuffer()
        var digital = 0
        for (i in bytes.indices) {
            digital = bytes[i].toInt()
            // A negative byte is moved into 0..255, and values below 16 get a leading zero so
            // every byte takes two characters. Example: bytes -1 and 10 give "ff" and "0a", so the
            // result is "FF0A".
            if (digital < 0) {
                digital += 256
            }
            if (digital < 16) {
                md5str.append("0")
            }
            md5str.append(Integer.toHexString(digital))
        }
        return md5str.toString().uppercase()
    }

    /**
     * 屏幕密度 计算dip转像素
     *
     * @param context
     * @return
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest integer: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 屏幕密度 计算像素转dip
     *
     * @param context
     * @return
     */
    fun pix2dip(context: Context, pxValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Example: 100px at density 3 gives 33.33 + 0.5, which truncates to 33.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 计算MD5，返回小写十六进制字符串
     *
     * @param string
     * @return
     */
    fun encodeToMD5(string: String): String {
        var md5byte: ByteArray = ByteArray(0)
        try {
            val md5 = MessageDigest.getInstance("MD5")
            // If hashing throws, md5byte stays empty and the loop below produces "".
            md5byte = md5.digest(string.toByteArray(charset("UTF-8"))) as ByteArray
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // to HexString
        val stringBuilder = StringBuilder(md5byte.size * 2)
        for (b in md5byte) {
            // Masking with 0xFF does the same job as adding 256 in bytesToHex, but this output
            // stays lowercase, so -1 becomes "ff".
            val value = b.toInt() and 0xFF
            if (value < 16) {
                stringBuilder.append("0")
            }
            stringBuilder.append(Integer.toHexString(value))
        }
        return stringBuilder.toString()
    }

    /**
     * 删除自身 子view
     *
     * @param view void
     */
    fun removeChild(view: View) {
        val vg = view.parent
        // Does nothing when the view has no parent or its parent is not a ViewGroup.
        if (vg is ViewGroup) {
            vg.removeView(view)
        }
    }

    @Synchronized
    private fun showToastTextCenter(context: Context, content: String? = "", duration: Int) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        // The window is 3000 ms and ignores content: after a toast shown at 0 s, a call at 2.9 s
        // is dropped and a call at 3.1 s is shown.
        val throttle = TimeUnit.MILLISECONDS.toNanos(3000)
        if (System.nanoTime() - lastShowTime < throttle) {
            return
        }
        lastToastContent = content ?: ""
        // The timestamp moves only when a toast actually shows, so dropped calls do not extend the
        // window.
        lastShowTime = System.nanoTime()
        if (toast == null) {
            // The duration is fixed when the toast is created, so later calls change only the text
            // and keep the first caller's duration. The application context keeps the cached toast
            // from holding an Activity.
            toast = Toast.makeText(context.applicationContext, content, duration)
        }

        toast?.let {
            it.setText(content)
            // On API 29 and below, the system "message" TextView of the toast's view is centred;
            // when view is null, the safe calls skip this step.
            if (Build.VERSION.SDK_INT <= 29) {
                val message = Resources.getSystem().getIdentifier("message", "id", "android")
                it.view?.findViewById<TextView>(message)?.gravity = Gravity.CENTER
            }
            it.show()
        }
    }

    /**
     * toast文件提示
     *
     * @param content 提示内容
     */
    @JvmOverloads
    fun makeText(context: Context?, content: String?, duration: Int = Toast.LENGTH_SHORT) {
        // A null context or empty content returns before the synchronized section is entered.
        context ?: return
        if (TextUtils.isEmpty(content)) {
            return
        }
        showToastTextCenter(context, content, duration)
    }

    /**
     * 释放资源
     */
    @Throws(Exception::class)
    fun exitApp() {

        AppManager.Companion.instance.appExit();

    }

    /**
     * 完全退出
     */
    fun killAll() {

        AppManager.Companion.instance.killAll();

    }

    fun isEmpty(`object`: Any?): Boolean {
        // Only null counts as empty; "" or an empty collection returns false.
        return `object` == null
    }

    fun setViewHintSize(context: Context, textSize: Int, v: TextView, hintRes: Int) {
        val ss = SpannableString(
                getResources(context).getString(hintRes))// 定义hint的值
        // dip = true makes textSize a dp value rather than raw pixels.
        val ass
                = AbsoluteSizeSpan(textSize, true)
        // The span covers the whole hint string, so every character gets the new size.
        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        v.hint = SpannedString(ss)// 一定要进行转换
    }

    fun getResources(context: Context): Resources {
        return context.resources
    }

    /**
     * SP转换PX
     *
     * @param spValue
     * @return int
     */
    fun sp2px(context: Context, spValue: Float): Int {
        // scaledDensity includes the user's font scale: 14sp at 3.3 gives 46.2 + 0.5, which
        // truncates to 46.
        val fontScale = getResources(context).displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * 像素转化为SP
     *
     * @param pxValue
     * @return int
     */
    fun px2sp(context: Context, pxValue: Float): Int {
        val fontScale = getResources(context).displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * 根据当前进程名判断该进程是否为主进程
     *
     * @param context 上下文对象
     * @return true=主进程，false=其它进程
     */
    fun isMainProcess(context: Context): Boolean {
        // The main process name equals the package name, so a process such as "pkg:push" returns
        // false. If every lookup yields "", the result is also false.
        return TextUtils.equals(context.packageName, currentProcessName);
    }

    /**
     * 根据进程名判断app是否在前台
     *
     * @param context 上下文对象
     * @return true=前台，false=后台
     */
    @JvmStatic
    fun isAppForeground(context: Context): Boolean {
        // The returns inside the lambda exit isAppForeground directly; only a thrown exception
        // reaches onFailure and the final false.
        runCatching {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses ?: return false
            // True only when a process named exactly as the package has IMPORTANCE_FOREGROUND.
            return runningAppProcesses.any { it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && TextUtils.equals(it.processName, context.packageName) }
        }.onFailure {
            it.printStackTrace()
        }
        return false
    }

    /**
     * 判断版本号
     *
     * @param oldVersion
     * @param newVersion
     * @return
     */
    @JvmStatic
    fun compareVersion(oldVersion: String, newVersion: String): Int {
        // Returns -1 when oldVersion is lower, 1 when it is higher, and 0 when they are equal.
        // Segments compare as integers and missing segments count as 0, so "1.2" against "1.10"
        // gives -1 and "1.2" against "1.2.0" gives 0.
        val cmpLens = oldVersion.split(".")
        val curLens = newVersion.split(".")
        val lens = Math.max(cmpLens.size, curLens.size)

        try {
            for (it in 0 until lens) {
                val cmp = if (it < cmpLens.size) cmpLens[it].toInt() else 0
                val cur = if (it < curLens.size) curLens[it].toInt() else 0
                if (cmp < cur) {
                    return -1
                }
                if (cmp > cur) {
                    return 1
                }
            }
        } catch (e: Throwable) {
        }

        return 0
    }

    fun snackbarText(message: String?) {
        // Differs from snackbarTextWithLong only in the boolean passed to showSnackBar.
        AppManager.Companion.instance.showSnackBar(message, false)
    }

    fun snackbarTextWithLong(message: String?) {
        AppManager.Companion.instance.showSnackBar(message, true)
    }
}
