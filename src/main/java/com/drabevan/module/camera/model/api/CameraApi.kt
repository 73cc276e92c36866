/*
 * Declares the Retrofit HTTP endpoints the camera module uses: cloud storage and guard status,
 * linked-event subjects, resource and view point reads and writes, pan-tilt preset positions and
 * cruise paths, setting configs, device and ad client queries, and file upload and download. Most
 * results come back inside ApiResponseWithJava. Several endpoints are declared twice with the same
 * path, once returning an RxJava Single and once as a Kotlin suspend function. The resource query
 * path is declared by four methods that ask for different result typings of the same response. The
 * methods keep no shared state, and none of them depends on another having been called first.
 */
package com.drabevan.module.camera.model.api

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.addevent.bean.AddConnectEventEntity
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.EventDetailItemBean
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.model.entity.AdClientListResponse
import com.drabevan.module.camera.model.entity.CameraAdClientListRequest
import com.drabevan.module.camera.model.entity.CameraListRequestEntity
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity
import com.drabevan.module.camera.model.entity.CameraPwdRequestBody
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.DeviceKeyQueryRequest
import com.drabevan.module.camera.model.entity.DeviceKeyQueryResponse
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.model.entity.P2pCameraControlRequestBody
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.model.entity.PresetPositionSortEntity
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem
import com.drabevan.module.camera.model.entity.SecurityGuardEntity
import com.drabevan.module.camera.model.entity.SubscribeDeviceAttrEntity
import com.drabevan.module.camera.model.entity.UploadUrlEntity
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.entity.VideoIntelligentTagsEntity
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfoList
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.p2p.model.entity.ReadPointValueRequestEntity
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import com.drabevan.module.p2p.model.entity.ReadResourceDirectRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.drabevan.module.p2p.model.entity.WritePointValueRequestEntity
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity

import camera.response.CameraSettingResponse

import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CameraApi {

    /**
     * 获取视频云录状态  灵件模式 非V3
     */
    @GET("/app/v1.0/lumi/app/cloud-storage/service/status")
    fun queryCloudStorageServiceStatus(@Query("deviceId") did: String): Single<ApiResponseWithJava<CloudStorageServiceStatus>>

    /**
     * 查询视频云录详细状态 V3
     */
    @GET("/app/v1.0/lumi/vas/dev/open/status")
    fun queryCloudStorageServiceStatusV2(@Query("did") did: String): Single<ApiResponseWithJava<CloudStorageServiceStatusV2>>

    /**
     * 保修灵件/保养灵件 入口状态
     */
    @GET("/app/v1.0/lumi/vas/device/asset/tips")
    fun queryAssetTips(@Query("did") did: String): Single<ApiResponseWithJava<CloudStorageServiceStatusV2>>

    /**
     * 查询视频安心守护状态 灵件模式 非V3
     */
    @GET("/app/v1.0/lumi/vas/device/share/open/status")
    fun queryCloudStorageServiceOpenStatus(@Query("deviceId") did: String): Single<ApiResponseWithJava<CloudStorageServiceOpenStatus>>

    /**
     * 查询视频安心守护状态 灵件模式 非V3 挂起方式
     */
    @GET("/app/v1.0/lumi/vas/device/share/open/status")
    suspend fun suspendQueryCloudStorageServiceOpenStatus(@Query("deviceId") did: String): ApiResponseWithJava<CloudStorageServiceOpenStatus>

    /**
     * 查询视频安心守护状态 灵件模式 非V3 for kotlin
     */
    @GET("/app/v1.0/lumi/vas/device/familyProtectPlan/isOpen")
    suspend fun queryCloudStorageServiceOpenStatusKotlin(@Query("did") did: String): ApiResponseWithJava<CloudStorageServiceOpenStatus>

    /**
     * 查询主页版视频云录状态，子设备视频云录状态查询是这个接口，没有格式包装
     */
    @GET("/app/v1.0/lumi/vas/cloud-storage/status")
    fun queryCloudStorageStatus(@Query("deviceId") did: String): Single<ApiResponseWithJava<CloudLengthResultEntity>>

    /**
     * 查询主页版视频安心守护状态
     */
    @GET("/app/v1.0/lumi/vas/home/share/open/status")
    suspend fun queryVasHomeOpenStatus(@Query("homeId") did: String): ApiResponseWithJava<VasHomeOpenStatus>

    /**
     * 删除录像文件
     */
    @POST("/app/v1.0/lumi/devex/camera/video/delete")
    fun deleteVideos(@Body params: HashMap<String, Any>): Single<ApiResponseWithJava<String>>

    /**
     * 查询摄像头录像标签
     */
    @GET("app/v1.0/lumi/devex/camera/video/intelligent/tags")
    suspend fun queryVideoIntelligentTags(): ApiResponseWithJava<VideoIntelligentTagsEntity>

    /**
     * 获取时间轴信息
     */
    @GET("/app/v1.0/lumi/app/link/event/data/query")
    fun queryCameraEventInfo(
        @Query("observerSubjectId") subjectId: String,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long,
        @Query("scrollId") scrollId: String?,
        @Query("size") size: Int
    ): Single<ApiResponseWithJava<TimelineEventInfoList>>

    /**
     * 查询设备联动元服务Subject
     */
    @GET("/app/v1.0/lumi/app/link/event/allow/subject/query")
    fun querySubject(
        @Query("observerSubjectId") subjectId: String,
        @Query("startIndex") startIndex: Int,
        @Query("size") size: Int
    ): Single<ApiResponseWithJava<ArrayList<SubjectEntity>>>

    /**
     * 查询元服务支持的Event
     */
    @GET("/app/v1.0/lumi/app/link/event/allow/definition/query")
    fun queryEvent(
        @Query("observerSubjectId") subjectId: String,
        @Query("linkSubjectId") linkSubjectId: String?,
        @Query("needParam") needParam: Int
    ): Single<ApiResponseWithJava<ArrayList<EventEntity>>>

    /**
     * 查询元服务支持的Event颜色
     */
    @GET("/app/v1.0/lumi/app/link/event/color/option")
    fun queryEventColor(
        @Query("observerSubjectId") subjectId: String
    ): Single<ApiResponseWithJava<ArrayList<ColorEntity>>>

    /**
     * 创建关联事件
     */
    @POST("/app/v1.0/lumi/app/link/event/subject/add")
    fun addSubject(@Body entity: AddConnectEventEntity): Single<ApiResponseWithJava<String>>

    /**
     * 查询已配置的联动关系
     */
    @GET("/app/v1.0/lumi/app/link/event/subject/query")
    fun querySubjectEvent(@Query("observerSubjectId") subjectId: String): Single<ApiResponseWithJava<ArrayList<ConnectEventEntity>>>

    /**
     * 删除联动关系
     */
    @POST("/app/v1.0/lumi/app/link/event/subject/delete")
    fun deleteSubjectEvent(@Body entity: DeleteEventEntity): Single<ApiResponseWithJava<String>>

    /**
     * 重命名联动关系
     */
    @POST("/app/v1.0/lumi/app/link/event/subject/rename")
    fun renameSubjectEvent(@Body params: Map<String, String>): Single<ApiResponseWithJava<String>>

    /**
     * 读取资源值
     */
    @POST("/app/v1.0/lumi/res/query")
    fun readResource(@Body request: ReadResourceRequestEntity): Single<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>>

    /**
     * 请求不做调整，直接返回响应json
     */
    @POST("/app/v1.0/lumi/res/query")
    fun readResourceJsonString(@Body request: ReadResourceRequestEntity): Single<ApiResponseWithJava<String>>

    /**
     * 请求不做调整，直接返回响应json
     */
    @POST("/app/v1.0/lumi/res/query")
    suspend fun queryResourceString(@Body request: ReadResourceRequestEntity): ApiResponseWithJava<String>


    /**
     * 直接询问设备资源值
     */
    @POST("/app/v1.0/lumi/res/direct/query")
    fun readResourceDirect(@Body request: ReadResourceDirectRequestEntity): Single<ApiResponseWithJava<String>>

    /**
     * 写入资源值
     */
    @POST("/app/v1.0/lumi/res/write")
    fun writeResource(@Body entity: WriteResourceRequestEntity): Single<ApiResponseWithJava<String>>

    /**
     * 写入资源值
     */
    @POST("/app/v1.0/lumi/res/write")
    suspend fun writeResourceKotlin(@Body entity: WriteResourceRequestEntity): ApiResponseWithJava<String>

    /**
     * 读取参数点值
     */
    @POST("/app/v1.0/lumi/app/view/data/query/new")
    fun readPointValue(@Body request: ReadPointValueRequestEntity): Single<ApiResponseWithJava<ReadPointValueRespondEntity>>

    /**
     * 读取参数点值 for kotlin
     */
    @POST("/app/v1.0/lumi/app/view/data/query/new")
    suspend fun queryResourceNewKotlin(@Body request: ReadPointValueRequestEntity): ApiResponseWithJava<ReadPointValueRespondEntity>

    /**
     * 写入参数点
     */
    @POST("/app/v1.0/lumi/app/view/write/new")
    fun writePointValue(@Body entity: WritePointValueRequestEntity): Single<ApiResponseWithJava<String>>

    /**
     * 写入参数点 for kotlin
     */
    @POST("/app/v1.0/lumi/app/view/write/new")
    suspend fun writePointValueNew(@Body entity: WritePointValueRequestEntity): ApiResponseWithJava<String>

    /**
     * 写入视图参数
     */
    @POST("/app/v1.0/lumi/app/view/write")
    suspend fun viewWrite(@Body params: Map<String, String>): Single<ApiResponseWithJava<String>>

    /**
     * 订阅设备属性
     */
    @POST("/app/v1.0/lumi/res/subscribe")
    fun subscribeDeviceProp(@Body entity: SubscribeDeviceAttrEntity): Single<ApiResponseWithJava<String>>

    /**
     * 退订设备属性
     */
    @POST("/app/v1.0/lumi/res/unsubscribe")
    fun unsubscribeDeviceProp(@Body entity: SubscribeDeviceAttrEntity): Single<ApiResponseWithJava<String>>

    /**
     * 查询安心守护信息
     */
    @GET("/app/v1.0/lumi/app/link/event/subject/security/query")
    fun querySecurityEvent(@Query("observerSubjectId") subjectId: String): Single<ApiResponseWithJava<SecurityGuardEntity>>

    /**
     * 更改安心守护状态
     */
    @POST("/app/v1.0/lumi/app/link/event/subject/security/enable")
    fun changeSecurityEventEnableState(@Body autoStopEntity: HashMap<String, Any>): Single<ApiResponseWithJava<String>>

    /**
     * 更新联动关系
     */
    @POST("/app/v1.0/lumi/app/link/event/subject/update")
    fun updateSubjectEvent(@Body entity: UpdateEventEntity): Single<ApiResponseWithJava<String>>

    /**
     * 修改摄像头密码
     */
    @POST("/app/v1.0/lumi/devex/camera/pwd")
    fun setCameraPwd(@Body cameraPwdRequestEntity: CameraPwdRequestBody): Single<ApiResponseWithJava<String>>


    /**
     * 批量更改单个设备的属性值
     */
    @POST("/app/v1.0/lumi/res/write")
    fun changeSingleDeviceProps(@Body body: HashMap<String, Any>): Single<ApiResponseWithJava<String>>

    /**
     * 新版设置页的配置查询接口-摄像头统一配置
     */
    @GET("/app/v1.0/lumi/app/view/config/query")
    fun getDeviceSettingConfig2(
        @Query("subjectId") subjectId: String,
        @Query("viewId") viewId: String,
        @Query("version") version: String
    ): Single<String?>

    /**
     * 根据 subjectId和viewId 获取设备配置
     */
    @GET("/app/v1.0/lumi/app/view/config/query")
    fun getDeviceSettingConfig(
        @Query("subjectId") subjectId: String,
        @Query("viewId") viewId: String
    ): Single<CameraSettingResponse>

    /**
     * 根据 设备did 获取设备信息
     */
    @GET("/app/v1.0/lumi/app/dev/query/detail")
    suspend fun getDeviceInfo(@Query("dids") dids: String): ApiResponseWithJava<ArrayList<DeviceInfo>>

    /**
     * 获取本地录制快捷回复文件内容
     */
    @GET("/app/v1.0/lumi/devex/file/info")
    suspend fun queryQuickReplyFileInfo(
        @Query("did") did: String,
        @Query("fileType") fileType: String? = null,
        @Query("sendState") sendState: Int? = null,
        @Query("needDefault") needDefault: Boolean? = null
    ): ApiResponseWithJava<List<QuickReplyFileInfoItem>>

    /**
     * 根据获取图片加密密码等信息
     */
    @POST("/app/v1.0/lumi/app/qlink/endpoint/labels")
    fun queryCameraList(@Body entity: CameraListRequestEntity): Single<ApiResponseWithJava<List<CameraListRespondEntityItem>>>

    /**
     * 查询事件搜索条件
     */
    @POST("/app/v1.0/lumi/app/search/event/condition")
    fun queryEventCondition(@Body body: HashMap<String, Any>): Single<ApiResponseWithJava<List<EventConditionEntity>>>

    /**
     * 查询摄像头设备信息
     */
    @POST("/app/v1.0/lumi/dev/camera/query/batch")
    fun queryDeviceKeys(@Body entity: DeviceKeyQueryRequest): Single<ApiResponseWithJava<Map<String, Map<String, DeviceKeyQueryResponse>>>>

    /**
     * 根据 event id 获得事件详情
     */
    @GET("/app/v1.0/lumi/ifttt/param/data")
    fun queryParamDataList(
        @Query("subjectId") subjectId: String?,
        @Query("paramId") paramId: String?,
        @Query("model") model: String?,
        @Query("definitionId") definitionId: String?
    ): Single<ApiResponseWithJava<List<EventDetailItemBean>>>


    /**
     * 创建或更新巡航路径
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/cruise/set")
    fun createOrUpdateCruiseItem(@Body body: HashMap<String, Any>): Single<ApiResponseWithJava<String>>


    /**
     * 删除巡航路径
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/cruise/del")
    fun deleteCruiseItem(@Body params: HashMap<String, Int>): Single<ApiResponseWithJava<String>>

    /**
     * 查询支持的预置位
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/position/list")
    fun getPresetPosition(@Query("did") did: String): Single<ApiResponseWithJava<List<PresetPositionEntity>>>

    /**
     * 新增一个预置位
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/set")
    @JvmSuppressWildcards
    fun editPresetPosition(@Body params: RequestBody): Single<ApiResponseWithJava<String>>

    /**
     * 新增一个预置位
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/exist/set")
    suspend fun editPresetPositionKotlin(@Body params: RequestBody): ApiResponseWithJava<String>

    /**
     * 删除预置位
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/del")
    @JvmSuppressWildcards
    fun deletePresetPosition(@Body params: RequestBody): Single<ApiResponseWithJava<String>>

    /**
     * 批量更新预置位的排序
     */
    @POST("/app/v1.0/lumi/devex/camera/ptz/position/sort")
    fun updatePresetPositionSort(@Body entity: PresetPositionSortEntity): Single<ApiResponseWithJava<String>>

    /**
     * 切换到指定的预置位
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/position/run")
    fun changeCurrentPosition(
        @Query("posId") posId: Int,
        @Query("did") did: String
    ): Single<ApiResponseWithJava<String>>

    /**
     * 执行一个巡航任务
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/cruise/run")
    fun runCruiseTask(
        @Query("did") did: String,
        @Query("pathId") pathId: String
    ): Single<ApiResponseWithJava<String>>

    /**
     * 查询巡航任务列表
     */
    @GET("/app/v1.0/lumi/devex/camera/ptz/cruise/list")
    fun queryCruiseList(@Query("did") did: String): Single<ApiResponseWithJava<List<CruiseEntity>>>


    /**
     * 列表一键排序
     */
    @POST("/app/v1.0/lumi/app/qlink/endpoint/labels/all/sort")
    fun updateCameraListSort(@Body entity: CameraListSortRequestEntity): Single<ApiResponseWithJava<String>>

    /**
     * 执行云台控制动作
     */
    @POST("/app/v1.0/lumi/devex/camera/operate")
    fun controlCamera(@Body p2pCameraControlEntity: P2pCameraControlRequestBody): Single<ApiResponseWithJava<String>>

    /**
     * Requests upload details for the given file name and type and returns them as an
     * UploadUrlEntity inside the usual response wrapper. No request is sent until the Single is
     * subscribed.
     */
    @GET("/app/v1.0/lumi/app/additional/file/upload/pre")
    fun getUploadUrl(@Query("file") file: String, @Query("type") type: String): Single<ApiResponseWithJava<UploadUrlEntity>>

    @PUT
    fun uploadImage(@Url url: String, @Body body: RequestBody, @Header("sign_type") type: String = "sign_ignore"): Single<Response<ResponseBody>>

    @GET
    @Streaming
    fun getEncryptImageFile(@Url url: String): Call<ResponseBody>

    /**
     * 带偏移的廣告客戶端列表查詢
     */
    @POST("/app/v1.0/lumi/di/v1.0/op/camera/ad/client/list")
    suspend fun queryAdClientList(
        @Body request: CameraAdClientListRequest
    ): ApiResponseWithJava<AdClientListResponse>

    /**
     * 广告主机关闭接口
     */
    @POST("/app/v1.0/lumi/di/v1.0/op/camera/ad/client/close")
    suspend fun closeAdClient(@Body body: Map<String, Any>): ApiResponseWithJava<*>

    /**
     * @param request 请求实体 ReadResourceRequestEntity
     * @return 响应结果 ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>
     */
    @POST("/app/v1.0/lumi/res/query")
    suspend fun queryResourceKotlin(
        @Body request: ReadResourceRequestEntity
    ): ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>
}
