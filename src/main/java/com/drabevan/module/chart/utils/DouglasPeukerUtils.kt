/*
 * Thins chart points before they are drawn. filterChartDataWithDP runs a recursive Douglas-Peucker
 * split: for each span, compressData adds the interior point with the largest distanceToLine value
 * to one shared result list and recurses on both halves. The caller then adds both end points and
 * sorts by x. filterChartData instead makes a single pass, testing each interior point against the
 * line through its neighbours. Both compare distances with THRESHOLD.
 */
package com.drabevan.module.chart.utils

import android.util.Log
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.sqrt

class DouglasPeukerUtils {

    companion object {

        val TAG = javaClass.simpleName

        /**
         * 道格拉斯-普克（Douglas-Peuker）折线段抽稀算法 ，描述说法也叫做Ramer-Douglas-Peucker算法
         * 从数学上来说，道格拉斯-普克的优化线，较原先要差一些，但在视觉上效果相差不大。
         */
        val THRESHOLD = 0 //预估曲率值，用于判断最远节点是否满足压缩条件,这里值越大，删除的节点就越多

        @JvmStatic
        fun filterChartDataWithDP(singleCurveEntityList: List<SingleCurveEntity<Long>>): List<SingleCurveEntity<Long>> {
            // Empty input gives a new empty list; input of up to three points returns the input
            // list itself.
            if (singleCurveEntityList.isEmpty()) return mutableListOf()
            //不超过三个点的时候直接返回
            if (singleCurveEntityList.size <= 3) return singleCurveEntityList

            // Split points arrive in recursion order, so the list is sorted by x after the end
            // points are appended.
            var compressResultList = //用于承载需要保留的点的类
                compressData(singleCurveEntityList, java.util.ArrayList<SingleCurveEntity<Long>>(), 0, singleCurveEntityList.size - 1)
            //首末位添加在列表中
            compressResultList.add(singleCurveEntityList[0])
            compressResultList.add(singleCurveEntityList[singleCurveEntityList.size - 1])
            compressResultList.sortBy { it.x }
            return compressResultList
        }

        /**
         * 递归分割
         * @param pointList           记录当前点串
         * @param pointResultList     保留的点集合
         * @param start               起点
         * @param end                 终点
         */
        private fun compressData(
            pointList: List<SingleCurveEntity<Long>>,
            pointResultList: ArrayList<SingleCurveEntity<Long>>,
            start: Int,
            end: Int
        ): ArrayList<SingleCurveEntity<Long>> {
            // pointResultList is shared by all recursive calls and returned as it is.
            var maxDistance = 0.0
            var maxDistanceIndex = 0
            if (start < end) {
                val startPoint = pointList[start] //起点
                val endPoint = pointList[end] //终点

                // Keeps the first index with the strictly largest distance.
                for (index in start + 1 until end) { //遍历两点之间的点找出离(第一点和结束点连成的直线)最大距离
                    val pointNext = pointList[index]
                    val distance = distanceToLine(startPoint, endPoint, pointNext)
                    Log.d(
                        TAG,
                        "curve compress distance:${distance}   index:$index"
                    )
                    if (distance > maxDistance) {
                        maxDistanceIndex = index
                        maxDistance = distance
                    }
                }
                if (maxDistance >= THRESHOLD) { //若最大距离大于允许的误差，继续分割，递归左右点串
                    pointResultList.add(pointList[maxDistanceIndex])
                    // The split point ends the left span and starts the right one.
                    compressData(pointList, pointResultList, start, maxDistanceIndex)
                    compressData(pointList, pointResultList, maxDistanceIndex, end)
                }
            }
            return pointResultList
        }

        /**
         * 求两点的距离
         */
        private fun calculationDistance(
            point1: SingleCurveEntity<Long>, //起点   -- 分割两个最外侧点
            point2: SingleCurveEntity<Long> //末点
        ): Double {
            // Each squared difference is cast to Float before summing, so the result has Float
            // precision.
            return sqrt((point1.x - point2.x).toDouble().pow(2).toFloat() + (point1.y - point2.y).toDouble().pow(2).toFloat()).toDouble()
        }


        /**
         * a，b两点的距离
         * b，c两点的距离
         * c, a 两点的距离
         * 从点C到AB的距离，其实就是以BC的距离作为底，求出A点到C点的距离。所以问题变为，根据三边长度求三角形面积。----海伦公式
         */
        private fun distanceToLine(
            point1: SingleCurveEntity<Long>, //起点   -- 分割两个最外侧点
            point2: SingleCurveEntity<Long>, //末点
            pointFar: SingleCurveEntity<Long>
        ): Double {
            val abs = calculationDistance(
                point2,
                pointFar
            ).absoluteValue// point2 point far

            val abs1 = calculationDistance(
                point2,
                point1
            ).absoluteValue//point2 point1

            val abs2 = calculationDistance(
                pointFar,
                point1
            ).absoluteValue //    point far  point1

            // Heron's formula: p is the half perimeter and s is twice the area, so s / abs is the
            // triangle's height on side point2–pointFar. For example, sides 5, 3 and 4 give p 6,
            // area 6, s 12 and a result of 2.4.
            val p = (abs + abs1 + abs2) / 2

            val s = sqrt(((p - abs) * p * (p - abs1) * (p - abs2)).absoluteValue) * 2
            return s / abs
        }

        /**
         * 两点式
         */
        private fun point2LineDistance(
            point: SingleCurveEntity<Long>,
            start: SingleCurveEntity<Long>,
            end: SingleCurveEntity<Long>
        ): Double {
            // Equal y at both ends returns Int.MAX_VALUE, which is never below THRESHOLD, so that
            // middle point passes.
            if (start.y == end.y) {
                return Int.MAX_VALUE.toDouble()
            }
            // 根据两点坐标，计算直线解析式
            val k = (start.x - end.x) / (start.y - end.y)
            val b = start.x - start.y * k
            return abs(point.y * k - point.x + b) / sqrt(1 + k.toDouble().pow(2))
        }


        @JvmStatic
        fun filterChartData(singleCurveEntityList: List<SingleCurveEntity<Long>>): List<SingleCurveEntity<Long>> {
            Log.d(TAG, "curve before compress " + singleCurveEntityList.size)
            val compressResultList = java.util.ArrayList<SingleCurveEntity<Long>>()
            // Covers interior indices only, so fewer than three points give an empty list. A point
            // below THRESHOLD is skipped; otherwise the next point, at index + 1, is added.
            for (index in 1 until singleCurveEntityList.size - 1) {
                val start = singleCurveEntityList[index - 1]
                val end = singleCurveEntityList[index + 1]
                val central = singleCurveEntityList[index]
                val distance = point2LineDistance(central, start, end)
                Log.d(TAG, "curve distance $distance")
                if (distance < THRESHOLD) {
                    continue
                }
                compressResultList.add(singleCurveEntityList[index + 1])
            }
            Log.d(TAG, "curve after compress " + compressResultList.size)
            compressResultList.sortBy { it.x }
            return compressResultList
        }
    }
}
