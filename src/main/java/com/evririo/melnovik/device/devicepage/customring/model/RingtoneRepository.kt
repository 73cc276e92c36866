/*
 * Wraps the ringtone ("bell_file") backend calls and a file download behind reactive types for the
 * custom-ring screens. Each query or update builds an anonymous NetworkResource: getRemoteData
 * supplies the Retrofit Single, processResponse shapes the result, and createRequest turns it into
 * a Flowable of ApiResponseWithJava. Write calls first pack their arguments into a fastjson
 * JSONObject, which the API call sends. Two results, support devices and ringtone relation
 * devices, get their iconUrl set through getDeviceIconUrl. downloadFile is separate: it streams a
 * response body into a local file, reports percentage progress and returns whether the byte count
 * matched.
 */
package com.evririo.melnovik.device.devicepage.customring.model

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.evririo.melnovik.device.devicepage.customring.bean.LimitInfo
import com.evririo.melnovik.device.devicepage.customring.bean.PreRequestInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneDeviceInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneRelationDevice
import com.evririo.melnovik.device.devicepage.gateway.firmware.UpgradeFirmwareApi
import schedulers.IoScheduler
import io.reactivex.Single
import io.reactivex.Flowable
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody

/**
 * Keeps no state of its own; every method builds a fresh request object, so calls can be made in
 * any order.
 */
class RingtoneRepository : BaseModel() {


    /**
     * Returns an empty string for every model, so every iconUrl filled in below receives that
     * value.
     */
    fun getDeviceIconUrl(model:String?="" ): String {
        return ""
    }

    /**
     * 下载文件到本地并回调进度，返回是否完整写入
     * */
    fun downloadFile(url: String, file: File, progress: (Int) -> Unit): Single<Boolean> {
        // Runs inside map, so the copy happens when the download Single emits, on the stream the
        // subscriber is attached to.
        val reportWrite = { response: ResponseBody ->
            val istream = response.byteStream()
            val total = response.contentLength()
            val ostream = BufferedOutputStream(FileOutputStream(file))
            try {
                var read: Long = 0
                var len: Long = 0
                val out = ByteArray(4096)
                // apply stores the read count in len while the comparison still sees it, so the
                // loop ends only on end of stream (-1) and writes exactly len bytes each pass.
                while (istream.read(out).apply { len = toLong() } != -1)  {
                    ostream.write(out, 0, len.toInt())
                    read += len
                    // Progress is the running byte total as a share of contentLength; with total
                    // 8192 and 4096-byte chunks it reports 50 and then 100.
                    progress((100 * read / total).toInt())
                }
                // The map's result: true only when the bytes written equal the declared length,
                // e.g. 8192 read of 8192; an early end of stream gives false.
                read == total
            } finally {
                // Both streams are closed in finally, so the file handle and the response are
                // released even if a write or the progress callback throws.
                ostream.close()
                istream.close()
            }
        }
        // setUrlNotChange marks the full URL so RetrofitUrlManager does not swap its domain for a
        // configured base URL.
        val urlDownload = RetrofitUrlManager.getInstance().setUrlNotChange(url)
        // subscribeOn moves the network request and the file writing off the caller's thread onto
        // the IO scheduler.
        return api(UpgradeFirmwareApi::class.java).downloadFile(urlDownload).map(reportWrite).subscribeOn(IoScheduler.get())
    }


    /**
     * 生成对应的语音文件ID
     * */
   fun createRongtoneFile(fileName:String,fileUrl:String,fileSize:String,fileTime:Int,encryKey:String):Flowable<ApiResponseWithJava<String>>{
        // Body for registering an uploaded file on the server; fileTime goes in as a number and
        // the other values as strings.
        var jsonObject = JSONObject()
        jsonObject.put("fileName",fileName)
        jsonObject.put("fileUrl",fileUrl)
        jsonObject.put("fileSize",fileSize)
        jsonObject.put("fileTime",fileTime)
        jsonObject.put("encryKey",encryKey)
        jsonObject.put("fileType","bell_file")
        // The server's string result is passed through unchanged as the new file ID.
        return createRequest {
            object : NetworkResource<String, String>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                   return api(RingtoneApi::class.java).createRingtoneFile(jsonObject)
               }

               override fun processResponse(result: String): String {
                   return result
               }

           }
        }
   }

    /**
     * 预签名签名链接，首先向服务器获取对应的签名链接
     * */
   fun preSignUrl(fileNames:String):Flowable<ApiResponseWithJava<PreRequestInfo>>{
       return createRequest {
           object : NetworkResource<PreRequestInfo, PreRequestInfo>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<PreRequestInfo>> {
                   // Asks the server for a pre-signed upload link for the given names; the
                   // PreRequestInfo comes back untouched.
                   return api(RingtoneApi::class.java).preSignUrl(fileNames,"bell_file")
               }

               override fun onFetchFailed(message: String?, code: Int?) {

               }

               override fun processResponse(result: PreRequestInfo): PreRequestInfo {
                   return result
               }
           }
       }
   }

//==================个人区域================================

    /**
     * 查询用户铃声文件创建限制
     * */
   fun queryBellFileLimit():Flowable<ApiResponseWithJava<LimitInfo>>{
       return createRequest {
           object : NetworkResource<LimitInfo, LimitInfo>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<LimitInfo>> {
                   // Only the file type is sent; the returned LimitInfo describes the user's
                   // creation limit as the server reports it.
                   return api(RingtoneApi::class.java).queryCreateLimit("bell_file")
               }
               override fun processResponse(result: LimitInfo): LimitInfo {
                   return result
               }

           }
       }
   }

    /**
     * 查询用户配置铃声列表
     * */
   fun queryUserRingtoneList():Flowable<ApiResponseWithJava<List<RingtoneInfo>>>{
       return createRequest {
           object : NetworkResource<List<RingtoneInfo>, List<RingtoneInfo>>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<List<RingtoneInfo>>> {
                   // Lists the ringtones configured for the user, filtered by the same file type.
                   return api(RingtoneApi::class.java).queryUserRingtoneList("bell_file")
               }
               override fun processResponse(result: List<RingtoneInfo>): List<RingtoneInfo> {
                   return result
               }
           }
       }
   }

    /**
     * 查询铃声关联的设备列表
     * */
   fun queryRingtoneRelationDevice(fileIds:List<String>):Flowable<ApiResponseWithJava<List<RingtoneRelationDevice>>>{
       return createRequest {
           object : NetworkResource<List<RingtoneRelationDevice>, List<RingtoneRelationDevice>>(it) {
               override fun processResponse(result: List<RingtoneRelationDevice>): List<RingtoneRelationDevice> {
                   // Walks every relation and each of its device entries so every nested device
                   // gets an iconUrl before the list reaches subscribers.
                   for (ringtoneRelationDevice in result) {
                       for (deviceFileInfo in ringtoneRelationDevice.deviceFileInfos) {
                           deviceFileInfo.iconUrl = getDeviceIconUrl(deviceFileInfo.model)
                       }
                   }
                   return result
               }

               override fun getRemoteData(): Single<ApiResponseWithJava<List<RingtoneRelationDevice>>> {
                   // The IDs go as the list's toString form, so listOf("7", "9") is sent as "[7,
                   // 9]", brackets and spaces included.
                   return api(RingtoneApi::class.java).queryRingtoneRelationDevice(fileIds.toString(),"bell_file")
               }

           }
       }
   }

    /**
     * 查询可下发到设备的铃声
     * */
   fun queryCanBeDeliveredRingtone(did:String):Flowable<ApiResponseWithJava<List<RingtoneInfo>>>{
       return createRequest {
           object : NetworkResource<List<RingtoneInfo>, List<RingtoneInfo>>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<List<RingtoneInfo>>> {
                   // Looks up ringtones that may be sent to the device identified by did.
                   return api(RingtoneApi::class.java).queryCanBeDeliveredRingtone(did,"bell_file")
               }
               override fun processResponse(result: List<RingtoneInfo>): List<RingtoneInfo> {
                   return result
               }
           }
       }
   }

    /**
     * 删除用户的铃声文件
     * */
   fun removeUserRingtone(fileIds:Array<String>):Flowable<ApiResponseWithJava<String>>{
       var jsonObject = JSONObject()
       // fastjson writes the String array as a JSON array, so several files are deleted in one
       // request.
       jsonObject.put("fileIds",fileIds)
       jsonObject.put("fileType","bell_file")
       return createRequest {
           object : NetworkResource<String, String>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                   return api(RingtoneApi::class.java).removeUserRingtone(jsonObject)
               }
               override fun processResponse(result: String): String {
                   return result
               }
           }
       }
   }

    /**
     * 重命名设备上的铃声
     * */
   fun renameDeviceRingtone(fileName:String,fileId:Long):Flowable<ApiResponseWithJava<String>>{
       val jsonObject = JSONObject()
       // Unlike the other write bodies, this one carries no fileType; it holds only the numeric ID
       // and the new name.
       jsonObject.put("fileId", fileId)
       jsonObject.put("fileName", fileName)
       return createRequest {
           object : NetworkResource<String, String>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                   return api(RingtoneApi::class.java).renameRingtoneFile(jsonObject)
               }
               override fun processResponse(result: String): String {
                   return result
               }
           }
       }
   }


   //==================管理区域================================
    /**
     * 删除设备配置的铃声
     * */
   fun removeDeviceRingtone(did:String,fileIds:Array<String>):Flowable<ApiResponseWithJava<String>>{
       val jsonObject = JSONObject()
       jsonObject.put("did", did)
       // The did field limits the removal to that device's configured ringtones, unlike
       // removeUserRingtone, which has no did.
       jsonObject.put("fileIds",fileIds)
       jsonObject.put("fileType","bell_file")
       return createRequest {
           object : NetworkResource<String, String>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                   return api(RingtoneApi::class.java).removeDeviceRingtone(jsonObject)
               }
               override fun processResponse(result: String): String {
                   return result
               }
           }
       }
   }
    /**
     * 同步铃声到设备
     * */
   fun syncDeviceRingtone(did:String,fileIds:Array<String>):Flowable<ApiResponseWithJava<String>>{
        var jsonObject = JSONObject()
        jsonObject.put("did",did)
        // Same body layout as removeDeviceRingtone; only the endpoint differs, and it pushes the
        // listed files to the device.
        jsonObject.put("fileIds",fileIds)
        jsonObject.put("fileType","bell_file")
        return createRequest {
            object : NetworkResource<String, String>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                   return api(RingtoneApi::class.java).syncDeviceRingtone(jsonObject)
               }
               override fun processResponse(result: String): String {
                   return result
               }
           }
        }

   }
    /**
     * 查询设备支持下载的铃声
     * */
   fun queryDeviceRingtoneInfo(did:String):Flowable<ApiResponseWithJava<List<RingtoneInfo>>>{
        return createRequest {
            object : NetworkResource<List<RingtoneInfo>, List<RingtoneInfo>>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<List<RingtoneInfo>>> {
                   // Returns the ringtones the device supports downloading, without changing the
                   // list.
                   return api(RingtoneApi::class.java).queryDeviceRingtoneList(did,"bell_file")
               }
               override fun processResponse(result: List<RingtoneInfo>): List<RingtoneInfo> {
                   return result
               }
           }
        }

   }

    /**
     * 查询设备 铃声管理 的铃声
     * */
    fun querySyncingRingtoneInDevice(did:String):Flowable<ApiResponseWithJava<List<RingtoneInfo>>>{
        return createRequest {
            object : NetworkResource<List<RingtoneInfo>, List<RingtoneInfo>>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<List<RingtoneInfo>>> {
                    // Returns the ringtones held under the device's ringtone management, passed
                    // through unchanged.
                    return api(RingtoneApi::class.java).querySyncingRingtoneInDevice(did,"bell_file")
                }
                override fun processResponse(result: List<RingtoneInfo>): List<RingtoneInfo> {
                    return result
                }
            }
        }

    }

    /**
     * 查询支持属性配置的设备列表
     * */
   fun querySupportDevices(positionId:String):Flowable<ApiResponseWithJava<List<RingtoneDeviceInfo>>>{
        return createRequest {
            object : NetworkResource<List<RingtoneDeviceInfo>, List<RingtoneDeviceInfo>>(it) {
               override fun getRemoteData(): Single<ApiResponseWithJava<List<RingtoneDeviceInfo>>> {
                   // TextUtils.isEmpty picks the overload: a non-empty positionId narrows the
                   // query, while "" calls the variant that sends only the file type.
                   return if(!TextUtils.isEmpty(positionId)) api(RingtoneApi::class.java).querySupportDevices(positionId, "bell_file")
                   else api(RingtoneApi::class.java).querySupportDevices("bell_file")
               }

               /**
                * Sets each device's iconUrl from its model in place and returns the same list
                * instance.
                */
               override fun processResponse(result: List<RingtoneDeviceInfo>): List<RingtoneDeviceInfo> {
                   for (ringtoneDeviceInfo in result) {
                       ringtoneDeviceInfo.iconUrl = getDeviceIconUrl(ringtoneDeviceInfo.model)
                   }
                   return result
               }
           }
        }
   }
}
