/*
 * Derives chart axis values: it shifts timestamps by a fixed seconds offset, builds a lux Y axis
 * from fixed decade marks, and builds other Y axes of numOfDegree evenly spaced ticks. The general
 * axis takes its step from the candidate series in degrees and snaps the lower bound to a multiple
 * of that step. It then enlarges or shrinks the step until the data fit inside the default scale,
 * and falls back to that scale when they cannot. numOfDegree and illuminationDegrees are mutable
 * shared state, read on every call.
 */
package com.drabevan.module.chart.utils

import com.drabevan.external.utils.log.Logs
import extensions.rounded
import kotlin.math.floor
import kotlin.math.pow

class ChartUtils {

    companion object {
        // 起始时间（秒），用于时间戳的偏移转换
        const val STARTTIME_OF_SECONDS = 1577808000L

        /**
         * convertTime and restoreTime undo each other, so restoreTime(convertTime(t)) returns t.
         */
        @JvmStatic
        fun restoreTime(time: Long): Long {
            return time + STARTTIME_OF_SECONDS
        }

        @JvmStatic
        fun convertTime(time: Long): Long {
            return time - STARTTIME_OF_SECONDS
        }

        //设置X轴Y轴均分的段数
        var numOfDegree = 5

        /**
         * 默认的照度值
         */
        val illuminationDegrees: ArrayList<Float> = arrayListOf(
            0.0f,//第1个刻度
            10.0f,//第2个刻度
            100.0f,//第3个刻度
            1000.0f,//第4个刻度
            10000.0f,//第5个刻度
            100000.0f
        )
        /**
         * These are the candidate step mantissas; scaled by 10^i for i = 0, 1, 2, … they give 0.1,
         * 0.2, 0.5, 1, 2, 5, 10, …
         */
        private val degrees: ArrayList<Float> = arrayListOf(
            0.1f,
            0.2f,
            0.5f,
        )

        /**
         * 照度折线图的Y刻度取值
         * 如果照度算出的值不足阈值1000，强制按照1000设定标尺
         */
        @JvmStatic
        fun getLuxAxisInY(value: Float): ArrayList<Float> {
            // Marks are appended up to and including the first one at or above max(value, 1000):
            // value 500 gives [0, 10, 100, 1000], 5000 also adds 10000, and a value above every
            // mark returns all six.
            var newValue = value
            if (value < 1000) {
                newValue = 1000.0f
            }
            val list: ArrayList<Float> = arrayListOf()
            run breaking@{
                illuminationDegrees.forEach {
                    list.add(it)
                    if (it >= newValue) {
                        return@breaking
                    }
                }
            }
            return list
        }

        /**
         * minStep is the smallest allowed step and also the amount removed when shrinking;
         * defaultMinScale..defaultMaxScale is both the fallback axis and the range the result must
         * fit. Example with 5 ticks, data 10..50, minStep 1 and defaults 0..100: the raw step 10
         * is already a candidate, so the result is [10, 20, 30, 40, 50].
         */
        @JvmStatic
        fun getAllAxisInYExLux(minValue: Float, maxValue: Float, minStep: Float, defaultMinScale:Float, defaultMaxScale:Float): ArrayList<Float> {
            val list: ArrayList<Float> = arrayListOf()
            Logs.e("range minValue: $minValue maxValue:$maxValue")
            //添加默认的刻度值
            val defaultStep = (defaultMaxScale - defaultMinScale) / (numOfDegree - 1)
            // Both bounds at zero mean there is no data; with defaults 0..100 and 5 ticks this
            // returns [0, 25, 50, 75, 100].
            if (minValue == 0.0f && maxValue == 0.0f) {
                for (i in 1..numOfDegree) {
                    list.add(defaultMinScale + (i - 1) * defaultStep)
                }
                return list
            }
            val range = maxValue - minValue
            // This raw step spreads the data over numOfDegree ticks; when it is larger than
            // defaultStep, the fallback axis is returned.
            var ticks = (range / (numOfDegree - 1)).rounded()
            //处理极限情况
            if (ticks > defaultStep) {
                for (i in 1..numOfDegree) {
                    list.add(defaultMinScale + (i - 1) * defaultStep)
                }
                return list
            }

            // 若步距恰好是候选刻度则保留，否则取大于步距的最小候选刻度
            var candidate = 0.0f
            // Takes the smallest candidate above ticks: for 3 the three series give 10, 20 and 5,
            // so the step becomes 5. If ticks equals a candidate, return@tickBreak leaves the
            // whole block and skips the assignment, so ticks stays unchanged.
            run tickBreak@{
                degrees.forEach {
                    run degreeBreak@{
                        for (i in 0..Int.MAX_VALUE) {
                            if ((it * 10.0.pow(i).toFloat()).rounded() == ticks.rounded()) {
                                return@tickBreak
                            } else if ((it * 10.0.pow(i).toFloat()).rounded() > ticks.rounded()) {
                                if (candidate == 0.0f || candidate.rounded() > (it * 10.0.pow(i).toFloat()).rounded()) {
                                    candidate = (it * 10.0.pow(i).toFloat()).rounded()
                                }
                                return@degreeBreak
                            }
                        }
                    }
                }
                ticks = candidate
            }


            // minStep sets a lower limit on the step after the candidate search, so the step can
            // end up outside the series.
            if (ticks < minStep) {
                ticks = minStep
            }
            var maxY = 0.0f
            var minY = 0.0f
            // Snaps down to a multiple of the step, e.g. 23 with step 10 gives 20.
            var min = (floor((minValue * 1.0f / ticks) * 1.0f) * ticks).toFloat()

            //防止低于默认最小刻度
            if (min < defaultMinScale) {
                min = defaultMinScale
            }
            // maxY and minY only feed this check and the log; a top tick below maxValue moves the
            // step up once to the next candidate.
            maxY = (min + (numOfDegree - 1) * ticks).rounded()
            minY = min
            if (maxY < maxValue) {
                var special = 0.0f
                degrees.forEach {
                    run degreeBreak@{
                        for (i in 0..Int.MAX_VALUE) {
                            if ((it * 10.0.pow(i).toFloat()).rounded() > ticks.rounded()) {
                                if (special == 0.0f || special > (it * 10.0.pow(i).toFloat()).rounded()) {
                                    special = (it * 10.0.pow(i).toFloat()).rounded()
                                }
                                return@degreeBreak
                            }

                        }
                    }
                }
                ticks = special
            }

            Logs.e("range minY: $minY maxY:$maxY")


            var min2 = (floor((minValue * 1.0f / ticks) * 1.0f) * ticks).toFloat()

            //防止低于默认最小刻度
            if (min2 < defaultMinScale) {
                min2 = defaultMinScale
            }
            var maxY2 = (min2 + (numOfDegree - 1) * ticks).rounded()


            // When the data fill less than half of the span, the axis moves down one step, still
            // clamped; e.g. a range of 10 over a span of 4 × 10 gives 0.25.
            if (range / ((numOfDegree - 1) * ticks) < 0.5) {
                //防止低于默认最小刻度
                min2 = min2 - ticks
                if (min2 < defaultMinScale) {
                    min2 = defaultMinScale
                }
                maxY2 = (min2 + (numOfDegree - 1) * ticks).rounded()
            }


            if (min2 >= defaultMinScale && maxValue <= maxY2 && maxY2 <= defaultMaxScale) {
                for (i in 1..numOfDegree) {
                    list.add((min2 + (i - 1) * ticks).rounded())
                }
                return list
            }

            //TODO:  如果范围是400~500，得到的可能是300 400 500 600，这里的处理就不合理，要改成400 400 500 500
            if ((min2 + (numOfDegree - 1) * ticks).rounded() < maxValue) {
                //如果min偏移1步距后仍然小，增大步距,例如两个数都是0-100之间，就会概率出现这种情况
                var special = 0.0f
                // The top is still below maxValue, so the step moves up once more to the next
                // larger candidate.
                degrees.forEach {
                    run degreeBreak@{
                        for (i in 0..Int.MAX_VALUE) {
                            if ((it * 10.0.pow(i).toFloat()).rounded() > ticks.rounded()) {
                                if (special == 0.0f || special > (it * 10.0.pow(i).toFloat()).rounded()) {
                                    special = (it * 10.0.pow(i).toFloat()).rounded()
                                }
                                return@degreeBreak
                            }

                        }
                    }
                }
                ticks = special
            }


            // If the top overshoots defaultMaxScale, the step drops by minStep until the top fits.
            // min2 stays fixed, so only the spacing shrinks, and a step that reaches zero falls
            // back to the default axis.
            if ((min2 + (numOfDegree - 1) * ticks).rounded() > defaultMaxScale) {
                while (true) {
                    //如果max大于默认最大刻度，逐步减小步距
                    if ((min2 + (numOfDegree - 1) * ticks) <= defaultMaxScale || ticks <= 0) {
                        break
                    }
                    ticks -= minStep
                }
                //极端情况，如果步距减到0仍然超出，那么我们就采用原来的方案
                if (ticks <= 0) {
                    for (i in 1..numOfDegree) {
                        list.add((defaultMinScale + (i - 1) * defaultStep).rounded())
                    }
                    return list
                }

                for (i in 1..numOfDegree) {
                    list.add((min2 + (i - 1) * ticks).rounded())
                }
                return list
            }

            for (i in 1..numOfDegree) {
                list.add((min2 + (i - 1) * ticks).rounded())
            }
            return list
        }

    }

}
