/*
 * Gives the Matter screens one place to reach MatterApi, fetched through BaseModel's api extension
 * on every call. Most methods return the API's Single with subscribeOn(IoScheduler.get()), so
 * subscribing runs on that scheduler. Three instead hand a NetworkResource subclass to
 * createRequest and return a Flowable. The certificate calls read the family CAC for a positionId
 * or generate CAC and NOC for it.
 */
package com.drabevan.module.matter.request.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntityList
import com.drabevan.module.matter.bean.MatterSignupBody
import com.drabevan.module.matter.bean.WriteMatterBody
import com.drabevan.module.matter.request.api.MatterApi
import com.drabevan.module.matter.request.bean.CommonDeviceWifiEntity
import com.drabevan.module.matter.request.bean.DeviceInfo
import com.drabevan.module.matter.request.bean.MatterCertEntity
import com.drabevan.module.matter.request.bean.MatterDeviceSupportEntity
import com.drabevan.module.matter.request.bean.MatterLeaderEntity
import com.drabevan.module.matter.request.bean.NodeIdEntity
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import schedulers.IoScheduler
import io.reactivex.Single
import io.reactivex.Flowable

class MatterRepository : BaseModel() {

    fun queryMatterControllerLeader(
        positionId: String
    ): Single<ApiResponseWithJava<MatterLeaderEntity>> {
        return api(MatterApi::class.java).queryMatterControllerLeader(
            positionId
        )
            .subscribeOn(IoScheduler.get())
    }

    fun getFamilyCac(
        positionId: String
    ): Single<ApiResponseWithJava<List<MatterCertEntity>>> {
        return api(MatterApi::class.java).getFamilyCac(
            positionId
        )
            .subscribeOn(IoScheduler.get())
    }

    /**
     * Unlike most calls here, the reply is a bare String with no ApiResponseWithJava wrapper, so
     * the caller must handle any error shape itself; a null vid or pid is passed on as given.
     */
    fun obtainPki(vid: String?, pid: String?): Single<String> {
        return api(MatterApi::class.java).obtainPki(vid, pid)
            .subscribeOn(IoScheduler.get())
    }

    fun generateCac(
        positionId: String
    ): Single<ApiResponseWithJava<List<MatterCertEntity>>> {
        // The positionId is sent inside a one-entry map, not as a plain argument as in
        // getFamilyCac; for example "p1" becomes {positionId=p1}.
        val param = hashMapOf("positionId" to positionId)

        return api(MatterApi::class.java).generateCac(
            param
        )
            .subscribeOn(IoScheduler.get())
    }

    fun generateNoc(
        positionId: String, csr: String
    ): Single<ApiResponseWithJava<List<MatterCertEntity>>> {
        // Both values go into one map, so generateNoc("p1", "abc") sends {positionId=p1, csr=abc};
        // the csr string is passed unchanged.
        val param = hashMapOf("positionId" to positionId, "csr" to csr)

        return api(MatterApi::class.java).generateNoc(
            param
        )
            .subscribeOn(IoScheduler.get())
    }

    /**
     * This also returns a bare String with no ApiResponseWithJava wrapper; vid and pid are Ints
     * here, while obtainPki takes nullable Strings.
     */
    fun getDclModel(vid: Int, pid: Int): Single<String> {
        return api(MatterApi::class.java).getDclModel(vid, pid)
            .subscribeOn(IoScheduler.get())
    }

    fun generateNodeId(positionId: String): Single<ApiResponseWithJava<NodeIdEntity>> {
        // The second argument is always the constant 1, so callers can only vary positionId.
        return api(MatterApi::class.java).generateNodeId(positionId, 1)
            .subscribeOn(IoScheduler.get())
    }

    fun matterDeviceSignup(matterSignupBody: MatterSignupBody): Flowable<ApiResponseWithJava<String>> {
        // createRequest supplies the emitter as it; this repository is passed in so the request
        // can reach MatterApi through the same api extension.
        return createRequest {
            MatterDeviceSignupRequest(it,this,matterSignupBody)
        }
    }

    fun queryMatterDeviceIfSupport(vid: Int, pid: Int, deviceType: Int): Flowable<ApiResponseWithJava<MatterDeviceSupportEntity>> {
        return createRequest {
            QueryMatterDeviceIfSupportRequest(it, this, vid,pid,deviceType)
        }
    }

    fun queryNetworkInfo(
         did: String
    ): Single<ApiResponseWithJava<CommonDeviceWifiEntity>> {
        return api(MatterApi::class.java).queryNetworkInfo(did)
            .subscribeOn(IoScheduler.get())
    }

    /**
     * 查询thread列表
     */
    fun getThreadInfoList(
        positionId:String
    ): Single<ApiResponseWithJava<List<ThreadInfoEntity>>> =
        api(MatterApi::class.java).getThreadInfoList(positionId)
            .subscribeOn(IoScheduler.get())

    /**
     * This follows the same createRequest pattern as matterDeviceSignup, and the body goes
     * unchanged to WriteAttrForMatterRequest.
     */
    fun writeAttrForMatter(writeMatterBody: WriteMatterBody): Flowable<ApiResponseWithJava<String>>  {
        return createRequest {
            WriteAttrForMatterRequest(it, this, writeMatterBody)
        }
    }

    fun bindMatterToUser(melnovikLinkForMatterEntityList: MelnovikLinkForMatterEntityList): Single<ApiResponseWithJava<String>> =
        api(MatterApi::class.java).bindMatterToUser(melnovikLinkForMatterEntityList)
                .subscribeOn(IoScheduler.get())

    fun getControllerInfoList(positionId: String,traitId: String): Single<ApiResponseWithJava<List<DeviceInfo>>>  =

        api(MatterApi::class.java).getControllerInfoList(positionId, traitId).subscribeOn(
                IoScheduler.get()
        )
}
