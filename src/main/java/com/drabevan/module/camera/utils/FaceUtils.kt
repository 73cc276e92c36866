/*
 * Classifies a gallery item's recognised faces as single, multi or unknown. getFaceType first
 * keeps one face id per distinct non-empty name, then counts the faces whose FaceInfo type is 1.
 * It chooses the result from that count and the raw number of ids on the item.
 */
package com.drabevan.module.camera.utils

import androidx.annotation.IntDef
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.facemanager.model.bean.FaceInfo
import kotlin.annotation.AnnotationRetention

class FaceUtils {

    @IntDef(FACE_TYPE_SINGLE, FACE_TYPE_MULTI, FACE_TYPE_UNKNOWN)
    @Retention(AnnotationRetention.SOURCE)
    annotation class FaceTypeValue

    companion object {

        /* 未知 */
        const val FACE_TYPE_UNKNOWN = 0

        /* 单独 */
        const val FACE_TYPE_SINGLE = 1

        /* 和 */
        const val FACE_TYPE_MULTI = 2

        /**
         * AI识别：判断人脸类型
         */
        @FaceTypeValue
        fun getFaceType(userData: GalleryData, faceInfoMap: Map<Long, FaceInfo>): Int {
            val stringHashSet = LinkedHashSet<String?>()
            val longArrayList = ArrayList<Long>()
            for (faceId in userData.idList) {
                // Only non-empty names are ever added, so an id with a null name passes this check
                // and is dropped at the test below. An id whose name is already seen is skipped,
                // so two ids named "A" yield one entry.
                if (stringHashSet.contains(faceInfoMap[faceId]?.faceName)) {
                    continue
                }
                val faceName = faceInfoMap[faceId]?.faceName
                if (!faceName.isNullOrEmpty()) {
                    stringHashSet.add(faceName)
                    longArrayList.add(faceId)
                }
            }

            //已知标签id
            val knownIds = longArrayList.filter { faceInfoMap[it]?.type == 1 }
            //已知标签
            val knownLabels = knownIds.map { faceInfoMap[it] }
            //已知标签--》单个
            val singleKnownLabel = knownLabels.find { it?.type == 1 }
            //单个：仅一个id且仅一个已知标签
            val singleFaceRecognition = userData.idList.size == 1 && knownLabels.size == 1
            //和：多个id且有已知标签
            val doubleFaceRecognition = userData.idList.size > 1 && knownLabels.isNotEmpty()

            // 判断人脸识别类型
            return when {
                doubleFaceRecognition -> FACE_TYPE_MULTI
                singleFaceRecognition -> FACE_TYPE_SINGLE
                else -> FACE_TYPE_UNKNOWN
            }
        }
    }
}
