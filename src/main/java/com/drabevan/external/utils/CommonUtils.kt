/*
 * Helpers for automation schedule text, resource lookup, toasts, click debouncing, location checks
 * and starting activities. Schedule strings are cron-like, as in "05 17 * * 1": minute, hour, two
 * asterisks, then a comma-separated day list. getAutomationWorkTimeHintString builds its text by
 * passing the pieces of such a string to getDayHintStr and getStartTimeHintStr. The only shared
 * mutable state is the last clicked page hash and time, which only isDoubleClick reads and writes.
 * showWifiPickPage goes through launch, so it works from any kind of context.
 */
package com.drabevan.external.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.R
import com.drabevan.external.utils.log.Logs
import java.text.SimpleDateFormat
import java.util.Locale

class CommonUtils {
    /**
     * All members live here, so they are called without an instance.
     */
    companion object {
        /**
         * 时长
         */
        private const val TIME_DURING_CLICK = 500L
        /**
         * 上次点击页面
         */
        @Volatile
        private var clickPageHashCode: Int? = null
        /**
         * 上次点击时间
         */
        @Volatile
        private var clickTime: Long = 0L

        /**
         * 获取最后一个"."之后的内容
         */
        fun getCommonTriggerOrActionId(triggerOrActionId: String): String? {
            // temp starts as the whole input, so an id without a dot comes back unchanged: "a.b.c"
            // gives "c", "abc" gives "abc" and "a." gives "".
            var temp = triggerOrActionId

            val dotIndex = triggerOrActionId.lastIndexOf(".")
            if (!TextUtils.isEmpty(triggerOrActionId)) {
                if (dotIndex >= 0) {
                    temp = triggerOrActionId.substring(dotIndex + 1)
                }
            }
            return temp
        }

        /**
         * 获取cron的周日期
         */
        fun getCronWeekString(cron: String): String {
            // Returns the text after the last space, e.g. "05 17 * * 1,2" gives "1,2". The input
            // must contain a space, or substring(-1) throws.
            val start = cron.substring(cron.lastIndexOf(" "))
            return start.trim()
        }

        /**
         * 获取cron的时间
         */
        fun getCronTimeString(cron: String): String {
            // Keeps everything before the first '*', e.g. "05 17 * * 1" gives "05 17". The input
            // must contain '*', or substring(0, -1) throws.
            val date = cron.substring(0, cron.indexOf("*"))
            return date.trim()
        }

        fun getFormatMinSec(context: Context, time: Int): String {
            // time is in seconds. 45 gives "45" plus the seconds label, 120 gives "2" plus the
            // minutes label, and 90 is turned into 90000 milliseconds and formatted with the
            // localized minute:second pattern.
            return if (time < 60) {
                time.toString() + context.getString(R.string.common_time_sec)
            } else if (time % 60 == 0) {
                (time / 60).toString() + context.getString(R.string.common_time_minutes)
            } else {
                val sdf = SimpleDateFormat(context.getString(R.string.public_format_mm_ss), Locale.getDefault())
                sdf.format(time * 1000)
            }
        }

        fun getDayHintStr(context: Context, originDay: String): String {
            var result = ""
            // An empty value or "?" yields an empty hint.
            if (TextUtils.isEmpty(originDay) || "?" == originDay) {
                return result
            }
            // The array is indexed by day number modulo 7, so 0 is Sunday and 1 to 6 are Monday to
            // Saturday.
            val weekDayStr: IntArray = intArrayOf(R.string.doorlock_log_shortdate_sun,       // 日
                    R.string.doorlock_log_shortdate_mon,                    // 一
                    R.string.doorlock_log_shortdate_tue,                    // 二
                    R.string.doorlock_log_shortdate_wed,                    // 三
                    R.string.doorlock_log_shortdate_thu,                    // 四
                    R.string.doorlock_log_shortdate_fri,                    // 五
                    R.string.doorlock_log_shortdate_sat                     // 六
            )
            //判断是否是多个日期 0,1,2,3 每周
            val split = originDay.trim().split(",").toTypedArray()
            val builder = StringBuilder()
            // These are exact string matches, so the order of days matters. "0,6" is a weekend,
            // but "5,4,3,2,1" falls through to the per-day loop.
            if ("6,0" == originDay || "0,6" == originDay) {
                result = context.resources.getString(R.string.common_time_weekend)
            } else if ("1,2,3,4,5" == originDay) {
                result = context.getString(R.string.common_time_weekdays)
            } else if ("1,2,3,4,5,6,0" == originDay || "0,1,2,3,4,5,6" == originDay) {
                result = context.getString(R.string.common_time_everyday)
            } else if ("7" == originDay) {
                result = context.getString(R.string.common_time_legal_holiday)
            } else if ("8" == originDay) {
                result = context.getString(R.string.common_time_legal_work_day)
            } else {
                //遍历出所有星期
                split.indices.forEach {
                    // Any piece with a non-digit character, such as " 2" from "1, 2", makes the
                    // whole result empty.
                    if (!TextUtils.isDigitsOnly(split[it])) {
                        return ""
                    }
                    val formatInt = FormatUtils.formatInt(split[it])
                    // The remainder keeps the index inside the seven-entry array.
                    val dayId = weekDayStr[formatInt % 7]
                    builder.append(context.resources.getString(dayId))
                    // Days are joined by single spaces, e.g. "1,3" gives the Monday label, a
                    // space, then the Wednesday label.
                    if (it < split.size - 1) {
                        builder.append(" ")
                    }
                }
                result = builder.toString()
            }
            return result
        }

        fun getTimeHour12Str(context: Context, timeValue: String): String {
            if (TextUtils.isEmpty(timeValue)) {
                return context.getString(R.string.common_no_set)
            } else {
                // The value is in cron order, minute first. "05 17" gives hour 17 and minute 5,
                // and any missing or non-numeric part becomes 0.
                val split: List<String> = timeValue.split(" ")
                val hour = split.getOrNull(1)?.toIntOrNull() ?: 0
                val min = split.getOrNull(0)?.toIntOrNull() ?: 0
                return DateUtil.formatHour12(context.resources, hour, min)
            }
        }

        /**
         * 将cron中的"分 时"转换为"HH:mm"格式
         */
        fun getStartTimeHintStr(startTime: String): String {
            // The whole string must be two numbers with optional trailing spaces. That fits the
            // "05 17 " prefix cut before the first '*', not a full cron line.
            val regex = "\\d+ \\d+ *".toRegex()
            val format: String
            val isMatchStart = regex.matches(startTime)
            if (!isMatchStart) {
                return ""
            }
            // "05 17 " splits into ["05", "17", ""]. Index 1 is the hour and index 0 the minute,
            // so the result is "17:05".
            val split = startTime.split(" ").toTypedArray()
            format = String.format(Locale.CHINESE, "%02d:%02d", split[1].toInt(), split[0].toInt())
            return format
        }

        /**
         * 获取自动化工作时间提示字符串
         *
         * @param startTime 自动化工作开始时间 05 17 * * 1
         * @param endTime 自动化工作结束时间 10 17 * * 1
         *
         * @return 形如 (星期 17:05-17:10) 的字符串
         */
        fun getAutomationWorkTimeHintString(context: Context, startTime: String, endTime: String): String? {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                return ""
            }
            val res = context.resources

            // The pattern needs minute, hour, two literal asterisks and a day list, e.g. "05 17 *
            // * 1,2".
            val regex = "\\d+ \\d+ \\* \\* (\\d,*)+".toRegex()

            // The result is always wrapped in parentheses. If the start does not match, the day,
            // start time and dash are left out, giving e.g. "(17:10)". If neither matches, the
            // result is "()".
            val buffer = StringBuilder()
            buffer.append("(")
            if (regex.matches(startTime)) {
                //如果是周
                val weekTime = startTime.substring(startTime.lastIndexOf(" "))
                val startStr: String = weekTime.trim { it <= ' ' }
                //日:0  月：1  火：2  水：3  木：4 金：5 土：6
                val startHourTime = startTime.substring(0, startTime.indexOf("*"))

                // For start "05 17 * * 1" and end "10 17 * * 1" the result is "(" + Monday label +
                // " 17:05-17:10)".
                buffer.append(getDayHintStr(context, startStr))
                buffer.append(" ")
                buffer.append(getStartTimeHintStr(startHourTime))
                buffer.append("-")
            }

            // Only the time is taken from the end value; its day list is ignored.
            if (regex.matches(endTime)) {
                //如果是周
                val endHourTime = endTime.substring(0, endTime.indexOf("*"))
                buffer.append(getStartTimeHintStr(endHourTime))
            }
            buffer.append(")")
            return buffer.toString()
        }


        /**
         * 根据名称获取mipmap或drawable资源id
         */
        fun getResource(context: Context?, name: String?): Int {
            // mipmap is tried before drawable. 0 means a null context, an empty name or no
            // resource found.
            var resId = 0
            if (context != null && !TextUtils.isEmpty(name)) {
                val res = context.resources
                resId = res.getIdentifier(name, "mipmap", context.packageName)
                if (resId == 0) {
                    resId = res.getIdentifier(name, "drawable", context.packageName)
                }
            }
            return resId
        }


        /**
         * 按值对map进行排序
         */
        fun sortedMap(valueMap: Map<String, String>): Map<String, String> {
            // The map starts empty, so a failed sort returns an empty map rather than a partial
            // one.
            var sortedMap = mutableMapOf<String, String>()
            try {
                sortedMap = valueMap.toSortedMap(object : Comparator<String> {
                    override fun compare(o1: String, o2: String): Int {
                        // Entries are ordered by value, with ties broken by key. This matters
                        // because a sorted map keeps only one of two keys that compare equal. For
                        // example {a:"2", b:"1", c:"1"} becomes b, c, a.
                        val compare = (valueMap[o1] ?: "").compareTo(valueMap[o2] ?: "")
                        return if (compare == 0) o1.compareTo(o2) else compare
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return sortedMap
        }

        /**
         * use AppUtils.makeText
         */
        @Deprecated(
            "use AppUtils.makeText",
            replaceWith = ReplaceWith("AppUtils.makeText(getApp(), info)")
        )
        fun showInfoByToast(info: String?) {
            // Delegates with the short toast duration.
            showInfoByToast(info, Toast.LENGTH_SHORT)
        }

        /**
         * use AppUtils.makeText
         */
        @Deprecated(
            "use AppUtils.makeText",
            replaceWith = ReplaceWith("AppUtils.makeText(getApp(), info, time)")
        )
        fun showInfoByToast(info: String?, time: Int) {
            // A null or empty message is logged and no toast is shown.
            if (info.isNullOrEmpty()) {
                Logs.e("info is empty not show toast")
                return
            }

            val toast = Toast.makeText(getApp(), info, time)

            // Only on API 29 and below does it look up the platform "message" TextView inside the
            // toast view and center its text.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val messageViewId = Resources.getSystem().getIdentifier(
                    "message", "id", "android"
                )
                if (messageViewId != 0 || toast.view != null) {
                    val messageView = toast?.view?.findViewById<View>(messageViewId)
                    // The type check skips centering when the lookup finds no TextView.
                    if (messageView is TextView) {
                        messageView.gravity = Gravity.CENTER
                    }
                }
            }
            toast.show()
        }

        /**
         * Applies the same centering as showInfoByToast without the API level check; a null toast
         * is ignored.
         */
        fun adjustToastTextToCenter(toast: Toast?) {
            if (toast == null) {
                return
            }
            val messageViewId = Resources.getSystem().getIdentifier(
                "message", "id", "android"
            )
            if (messageViewId != 0 || toast.view != null) {
                val messageView = toast.view?.findViewById<View>(messageViewId)
                if (messageView is TextView) {
                    messageView.gravity = Gravity.CENTER
                }
            }
        }

        /**
         * 是否快速点击。用于次此点击和上次点击[[[[[[连续]]]]]]的判断。
         *
         * @param jumpPage any
         * @return  快速点击返回true，否则false
         */
        @Synchronized
        fun isDoubleClick(jumpPage: Any?): Boolean {
            // A null page never counts as a double click and leaves the stored state unchanged.
            jumpPage ?: return false
            var isDoubleClick = false
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks on one page at 0, 300 and 600 ms give false, true, false. A rejected click
            // does not move clickTime, so the window is measured from the last accepted click. A
            // different page restarts the window.
            when {
                clickPageHashCode == null -> {
                    clickTime = currentTimeMillis
                }
                // Pages are compared by hash code, so distinct objects with equal hashes count as
                // the same page.
                clickPageHashCode == jumpPage.hashCode() -> {
                    isDoubleClick = currentTimeMillis - clickTime <= TIME_DURING_CLICK
                    if (!isDoubleClick) {
                        clickTime = currentTimeMillis
                    }
                }
                else -> {
                    clickTime = currentTimeMillis
                }
            }
            // The latest page is recorded on every non-null call.
            clickPageHashCode = jumpPage.hashCode()
            return isDoubleClick
        }

        /**
         * 判断是否打开了GPS或网络定位
         */
        fun isGPSOpen(): Boolean {
            val locationManager = AppManager.getInstance().applicationContext
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsProviderEnabled = locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )
            val networkProviderEnabled = locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )

            // True if either the GPS or the network provider is enabled.
            return gpsProviderEnabled || networkProviderEnabled
        }

        /**
         * 根据只能家居Id获取类型
         * */
        fun getPositionTypeById(positionId: String): String? {
            // The id is mapped by prefix, checked in order: "real1" gives "home", "real2" gives
            // "room", "BP" gives "BP", and anything else gives "". The result is never null.
            if (TextUtils.isEmpty(positionId)) {
                return ""
            }
            when {
                positionId.startsWith("real1") -> {
                    return "home"
                }
                positionId.startsWith("real2") -> {
                    return "room"
                }
                positionId.startsWith("BP") -> {
                    return "BP"
                }
                else -> {
                    return ""
                }
            }
        }

        /**
         * 启动页面
         *
         * @param context context
         * @param intent intent
         */
        fun launch(context: Context, intent: Intent) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            // The flag is added to the caller's own Intent object.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 跳转到打开wifi的系统界面
         */
        fun showWifiPickPage(context: Context) {
            // Opens the system Wi-Fi settings screen through launch, so any context works.
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            launch(context, intent)
        }
    }
}
