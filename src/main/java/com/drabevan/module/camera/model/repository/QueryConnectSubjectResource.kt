/*
 * Fetches subjects linked to an observer subject, starting at startIndex with the given size, then
 * decorates them with icons: getRemoteData calls CameraApi querySubject, and processResponse looks
 * up IDeviceIcon through ARouter and writes iconId and iconUrl into each entity of the same list
 * it returns.
 */
package com.drabevan.module.camera.model.repository

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.model.api.CameraApi

import io.reactivex.Single
import io.reactivex.FlowableEmitter

class QueryConnectSubjectResource(
    observer: FlowableEmitter<ApiResponseWithJava<ArrayList<SubjectEntity>>>,
    private val repository: ConnectEventRepository,
    private val observerSubjectId: String,
    private val startIndex: Int,
    private val size: Int
) : NetworkResource<ArrayList<SubjectEntity>, ArrayList<SubjectEntity>>(
    observer
) {
    override fun getRemoteData(): Single<ApiResponseWithJava<ArrayList<SubjectEntity>>> =
        repository.api(CameraApi::class.java).querySubject(observerSubjectId, startIndex, size)

    /**处理服务端返回的数据，补充设备图标*/
    override fun processResponse(result: ArrayList<SubjectEntity>): ArrayList<SubjectEntity> {
        //全局加异常捕获，出错时原样返回数据
        runCatching {
            for (entity in result) {
                // The service is looked up again on every pass; a null or wrong-typed result makes
                // the cast throw, runCatching ends the loop, and the remaining entities stay as
                // received.
                val iDeviceIcon = ARouter.getInstance().build("/device/IDeviceIcon").navigation() as IDeviceIcon

                entity.iconId = iDeviceIcon.getDeviceImgResByModel(entity.subjectModel ?: "")
                // Only an icon type of 1 gets a URL built from the model; any other type sets
                // iconUrl to "".
                entity.iconUrl =
                    if (iDeviceIcon.getIconTypeBySubjectType(entity.subjectType) == 1) iDeviceIcon.getDeviceIconUrl(entity.subjectModel ?: "") else ""

            }
        }
        return result
    }
}
