/*
 * Compares an edited cruise with the cruise resource read from the device. It writes a new cruise
 * task only when the stored cruise has the same id and different points, so that the running
 * cruise follows the edit. The input pair carries a flag and the read resource. Every other case
 * returns an immediate success response, so the chain always continues: a false flag, no resource,
 * another id or identical points.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.CruiseTaskEntity
import com.drabevan.module.camera.model.entity.PointInfo
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity

import io.reactivex.Single
import io.reactivex.SingleSource

import org.json.JSONObject

//巡航编辑时与当前巡航状况点位是否相同
internal class CruiseUpdateCheck(private val cruise: CruiseEntity, private val viewModel: ModeViewModel) :
    (Pair<Boolean, ReadResourceRespondEntity?>) -> SingleSource<out ApiResponseWithJava<String>> {
    override fun invoke(it: Pair<Boolean, ReadResourceRespondEntity?>): SingleSource<out ApiResponseWithJava<String>> {
        if (it.first && it.second != null) {
            val jsonObject = JSONObject(it.second?.value ?: "")
            val id = jsonObject.optString("id") ?: ""
            // Ids are compared as strings, so a cruise id of 12 matches a stored "12".
            if (cruise.id.toString() == id) {
                val pointInfoList: MutableList<PointInfo> = mutableListOf()
                cruise.positionList.forEach { pos ->
                    pointInfoList.add(PointInfo().apply {
                        t = pos.duration
                        x = pos.x
                        y = pos.y
                    })
                }

                //点位不一样时写入最新巡航
                if (pointInfoList.toJson() != jsonObject.optString("point_info")) {
                    val cruiseTask = CruiseTaskEntity().apply {
                        this.id = cruise.id
                        // pointNum is the number of positions; for example, three positions give
                        // pointNum 3 and three PointInfo entries, each with t set to that
                        // position's duration.
                        this.pointNum = cruise.positionList.size
                        this.pointInfo.addAll(pointInfoList)
                    }

                    //更新此巡航点位
                    return viewModel.cameraRepository.writeResourceSingleVersion(viewModel.did, mapOf("ptz_cruise" to cruiseTask))
                } else {
                    return Single.just(ApiResponseWithJava.success("", "", ""))
                }

            } else {
                return Single.just(ApiResponseWithJava.success("", "", ""))
            }
        } else {
            return Single.just(ApiResponseWithJava.success("", "", ""))
        }
    }
}
