/*
 * Exposes camera-album operations to React Native JavaScript: copying a given file into a
 * per-device app folder, listing, deleting and sharing those local files, and fetching remote
 * snapshots or videos into a cache. Each bridge method turns its ReadableMap or array into a
 * HashMap, serializes it with the shared Gson instance and parses it back into one of the nested
 * data classes, so an absent key keeps that class's default value. Save, list and delete report
 * through the Promise. Downloads report as events sent by sendDownloadProgress, and listing builds
 * AlbumFile records in parseFile that go back to JavaScript through toMap.
 */
package com.drabevan.arn.pkgs.ahcameraalbum

import android.media.MediaMetadataRetriever
import android.util.Log

import androidx.annotation.Keep

import com.facebook.react.bridge.FixedReactContextBaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.Gson
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.utils.ActivityStack
import com.drabevan.arn.utils.RnMediaUtils
import com.drabevan.external.utils.Callback
import com.drabevan.module.camera.album.GallerySetData
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.camera.utils.GalleryDownloader
import com.drabevan.module.camera.utils.OperationCallback

import android.util.Pair

import app.media2.MediaStoreUtils

import java.io.File
import java.util.ArrayList

@ReactModule(name = LHRNCameraAlbumModule.NAME)
class LHRNCameraAlbumModule(reactContext: ReactApplicationContext) :
  FixedReactContextBaseJavaModule(reactContext) {
  /**
   * One Gson instance serves both the map-to-class round trips and the JSON text written to the
   * log.
   */
  private val gson = Gson()

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  fun saveImageToAlbum(param: ReadableMap, promise: Promise) {
    // The JSON round trip converts the untyped bridge map into SaveResourceParam, so a missing did
    // or path stays an empty string.
    val json = gson.toJson(param.toHashMap())
    Log.d("ReactNative", "saveImageToAlbum : $json")
    try {
      val resourceParam = gson.fromJson(json, SaveResourceParam::class.java)
      // saveFileToGallery throws when the source file is absent or the copy fails, and the catch
      // below turns either case into a rejection; on success the promise resolves with the source
      // path that was passed in, not the copied location.
      saveFileToGallery(resourceParam.did, resourceParam.path)
      promise.resolve(resourceParam.path)
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun saveVideoToAlbum(param: ReadableMap, promise: Promise) {
    // Same flow as saveImageToAlbum; the two methods differ only in their log tag.
    val json = gson.toJson(param.toHashMap())
    Log.d("ReactNative", "saveVideoToAlbum : $json")
    try {
      val resourceParam = gson.fromJson(json, SaveResourceParam::class.java)
      saveFileToGallery(resourceParam.did, resourceParam.path)
      promise.resolve(resourceParam.path)
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun getLocalAlbumFile(params: ReadableMap, promise: Promise) {
    try {
      Log.d("ReactNative", "getLocalAlbumFile : ${gson.toJson(params.toHashMap())}")
      // did chooses which device folder CameraLocalStoreUtil lists.
      val did = params.getString("did")
      params.getString("model")

      val originFiles = CameraLocalStoreUtil.listCameraFiles(did)
      val files = ArrayList<File>()
      // skip files that were moved to the trash
      originFiles.forEach {
        if(!it.nameWithoutExtension.startsWith(".trashed")) files.add(it)
      }
      val ret = WritableNativeArray()
      files.forEach {
        // parseFile opens every mp4 with MediaMetadataRetriever, so the cost of a listing grows
        // with the number of videos.
        ret.pushMap(parseFile(it).toMap())
      }
      promise.resolve(ret)
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun downloadCameraImage(imageParam: ReadableMap, promise: Promise) {
    val json = gson.toJson(imageParam.toHashMap())
    // Only the logged copy has the credential keys removed; the full json from the line above is
    // what gets parsed.
    Log.d("ReactNative", "downloadCameraImage : ${gson.toJson(imageParam.toHashMap() - setOf("awsAccessKey", "awsSecretKey", "sessionToken"))}")
    try {
      val downloadInfo = gson.fromJson<IAWSFileReq>(json, IAWSFileReq::class.java)
      // snapshotName is the file to fetch; results reach JavaScript as download-progress events
      // emitted from downloadFile.
      downloadFile(downloadInfo.awsAccessKey, downloadInfo.awsSecretKey, downloadInfo.sessionToken, downloadInfo.bucketName, downloadInfo.region, downloadInfo.path, downloadInfo.snapshotName, downloadInfo.key, downloadInfo.endpoint)
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun downloadCameraVideo(videoParam: ReadableMap, promise: Promise) {
    val json = gson.toJson(videoParam.toHashMap())
    Log.d("ReactNative", "downloadCameraVideo : ${gson.toJson(videoParam.toHashMap() - setOf("awsAccessKey", "awsSecretKey", "sessionToken"))}")
    try {
      val downloadInfo = gson.fromJson<IAWSFileReq>(json, IAWSFileReq::class.java)
      // Same as downloadCameraImage except that videoName picks the file.
      downloadFile(downloadInfo.awsAccessKey, downloadInfo.awsSecretKey, downloadInfo.sessionToken, downloadInfo.bucketName, downloadInfo.region, downloadInfo.path, downloadInfo.videoName, downloadInfo.key, downloadInfo.endpoint)
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun deleteLocalAlbumFile(params: ReadableArray, promise: Promise) {
    try {
      Log.d("ReactNative", "deleteLocalAlbumFile : ${gson.toJson(params.toArrayList())}")
      val files = ArrayList<File>()
      // Each array entry is re-serialized and parsed as AlbumFile, and only its filePath is used
      // to build the File to delete.
      params.toArrayList().forEach {
        val json = gson.toJson(it)
        val file = gson.fromJson<AlbumFile>(json, AlbumFile::class.java)
        val step = File(file.filePath)
        files.add(step)
      }
      // An empty array resolves at once without touching the activity stack.
      if (files.size == 0) {
        promise.resolve("")
        return
      }
      // The activity at index size() - 1 of ActivityStack is handed to
      // MediaStoreUtils.deleteFiles, and the promise resolves with an empty string once that call
      // returns without throwing.
      MediaStoreUtils.deleteFiles(ActivityStack.getInstance().getActivity(ActivityStack.getInstance().size() - 1), files)
      promise.resolve("")
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  @ReactMethod
  fun shareAlbumFile(params: ReadableMap, promise: Promise) {
    val json = gson.toJson(params.toHashMap())
    try {
      val file = gson.fromJson<AlbumFile>(json, AlbumFile::class.java)
      if (file != null) {
        RnMediaUtils.shareFile(reactApplicationContext, "video/*", file.filePath, "")
      } else {
        promise.reject(Exception("Json parsed error. Result is empty!"))
      }
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  companion object {
    const val NAME = "LHRNCameraAlbum"
  }

  @Keep
  data class SaveResourceParam(var did: String = "", var path: String = "")

  private fun saveFileToGallery(did: String?, path: String) {
    val origin = File(path)
    if (!origin.exists()) throw Exception("file not exit exception!")
    /**
     * The target is the did-specific app subdirectory joined with the original name, e.g. source
     * /x/a.jpg becomes <subdir>/a.jpg.
     */
    val newPath = "${CameraLocalStoreUtil.createAppSubDir(did)}${File.separator}${origin.name}"
    val result = MediaStoreUtils.copyFile(reactApplicationContext, origin, newPath)
    if (!result) throw Exception("save file exception!")
  }

  private fun parseFile(file: File) : AlbumFile {
    // The type comes only from the name's ending: "clip.mp4" gives fileType 2, while "clip.jpg" or
    // "clip.mov" gives 1.
    val isVideo = file.name.endsWith("mp4")
    val af = AlbumFile()
    af.fileName = file.name
    af.filePath = file.absolutePath
    af.fileType = if (!isVideo) {
      1
    } else {
      2
    }
    af.timestamp = file.lastModified()
    // File.hashCode is derived from the path, so the same path yields the same identifier on every
    // listing.
    af.identifier = file.hashCode().toString()
    if (isVideo) {
      val retriever = MediaMetadataRetriever()
      retriever.setDataSource(file.absolutePath)
      val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
      retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
      retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
      // Duration metadata is text in milliseconds; when it is missing the value is 0, and text
      // that is not a number throws out to getLocalAlbumFile's catch.
      af.videoDuration = duration?.toLong() ?: 0
    }
    return af
  }

  @Keep
  data class AlbumFile(
          var filePath: String = "",
          var fileName: String = "",
          var fileType: Int = 1,
          var videoDuration: Long = 0,
          var timestamp: Long = 0,
          var identifier: String = ""
  ) {
    /**
     * Longs are sent as doubles because the bridge map has no long type; doubles hold integers
     * exactly up to 2^53, which covers millisecond timestamps.
     */
    fun toMap(): ReadableMap {
      val map = WritableNativeMap()
      map.putString("filePath", filePath)
      map.putString("fileName", fileName)
      map.putInt("fileType", fileType)
      map.putDouble("videoDuration", videoDuration.toDouble())
      map.putDouble("timestamp", timestamp.toDouble())
      map.putString("identifier", identifier)
      return map
    }
  }


  /**
   * snapshotName is the file name for image downloads and videoName the file name for video
   * downloads.
   */
  @Keep
  data class IAWSFileReq(
          val awsAccessKey: String = "",
          val awsSecretKey: String = "",
          val sessionToken: String = "",
          val snapshotName: String = "",
          val videoName: String = "",
          val timeInterval: String = "",
          val bucketName: String = "",
          val region: String = "",
          val path: String = "",
          val key: String = "",
          val endpoint: String = ""
  )

  private fun downloadFile(
          awsAccessKey: String,
          awsSecretKey: String,
          sessionToken: String,
          bucketName: String,
          region: String,
          path: String,
          fileName: String,
          key: String,
          endpoint: String
  ) {
    /**
     * Credentials, bucket and region go through the constructor, and the endpoint is set as a
     * property afterwards.
     */
    val galleryData = GallerySetData(awsAccessKey, awsSecretKey, sessionToken, bucketName, region).apply {
      this.endpoint = endpoint
    }
    /**
     * The cache path is worked out before the check, so both branches report the same filePath.
     */
    val filePath = GalleryDownloader.getInstance().buildCachePath(reactApplicationContext, path, fileName)
    /**
     * When the file is already cached, no download starts and a single event with progress 100 is
     * sent.
     */
    if (!GalleryDownloader.getInstance().hasCachedFile(reactApplicationContext, path, fileName)) {
      Log.d("ReactNative", "start download : $filePath")
      GalleryDownloader.getInstance().downloadGalleryFile(reactApplicationContext, galleryData, path, fileName, key, object : OperationCallback {
        override fun onSuccess(result: Int) {

        }

        override fun onError(errorCode: Int, error: Exception) {

        }

      }, object : Callback<Pair<String, Int>> {
        override fun onSuccess(t: Pair<String, Int>) {
          // The Pair's fields come from Java and can be null, so the name falls back to "" and the
          // progress to 0.
          val name = t.first ?: ""
          val progress = t.second ?: 0
          // Only updates whose name equals this request's fileName are forwarded; updates for any
          // other name are ignored.
          if (fileName == name) {
            sendDownloadProgress(IAWSFileResp(currentProgress = progress, filePath = filePath, name = fileName))
          }
        }

        override fun onFailed(errorCode: Int, errorMsg: String) {
          // Failure events carry code and message, with filePath and name left empty and
          // currentProgress at 0.
          sendDownloadProgress(IAWSFileResp(code = errorCode, message = errorMsg))
        }

      })
    } else {
      sendDownloadProgress(IAWSFileResp(currentProgress = 100, filePath = filePath, name = fileName))
    }
  }

  /**
   * One shape carries both kinds of event: progress events fill currentProgress, filePath and
   * name, and failure events fill code and message.
   */
  @Keep
  data class IAWSFileResp(
          var totalBytesWritten: Long = 0,
          var totalBytesExpectedToWrite: Long = 0,
          var currentProgress: Int = 0,
          var filePath: String = "",
          var name: String = "",
          var code: Int = 0,
          var message: String = ""
  ) {
    fun toMap(): WritableNativeMap {
      val map = WritableNativeMap()
      map.putDouble("totalBytesWritten", totalBytesWritten.toDouble())
      map.putDouble("totalBytesExpectedToWrite", totalBytesExpectedToWrite.toDouble())
      map.putInt("currentProgress", currentProgress)
      map.putString("filePath", filePath)
      map.putString("name", name)
      map.putInt("code", code)
      map.putString("message", message)
      return map
    }
  }

  internal fun sendDownloadProgress(resp: IAWSFileResp) {
    Log.d("ReactNative", "sendDownloadProgress : ${gson.toJson(resp)}")
    // JavaScript receives these maps by subscribing to the event name
    // subscribeCameraAlbumFileDownloadProgress through ArnBridge.
    ArnBridge.getInstance().sendMessageToRnPage("subscribeCameraAlbumFileDownloadProgress", resp.toMap())
  }
}
