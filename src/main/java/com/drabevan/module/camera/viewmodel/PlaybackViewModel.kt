/*
 * Holds playback state for one camera and mirrors several of its properties into LiveData. It also
 * pages through timeline events for a time range and reads the camera's sdcard status.
 * queryEventInfoByDaySync takes a one-permit semaphore on the IO scheduler and then starts a chain
 * in which each page's scroll id triggers the next request. The permit is released only when the
 * final page arrives or a request fails.
 */
package com.drabevan.module.camera.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.util5.DateUtils2
import schedulers.AppSchedulers
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfo
import com.drabevan.module.player.CameraPlayer3
import schedulers.IoScheduler
import io.reactivex.Single
import org.json.JSONObject
import java.util.concurrent.Semaphore
import autodispose.AutoDisposeHelper
import com.drabevan.external.http.exception.ApiException

class PlaybackViewModel : BaseViewModel() {
	/**
	 * Set only through initViewModel. It stays empty until then, and querySdcardInfo sends
	 * whatever value it holds.
	 */
	var did: String = ""
		private set
	private val cameraRepository: CameraRepository by lazy { CameraRepository() }
	val sdcardUnplugedLiveData = MutableLiveData(true)

	fun initViewModel(did: String) {
		this.did = did
	}

	var sdcardUnpluged: Boolean = true
		set(value) {
			field = value
			sdcardUnplugedLiveData.value = value
		}

	//    ===========  播放相关  ===========
	var isSupportTimelineEvent: Boolean = false
	var mediaCodecPlayer: CameraPlayer3? = null

	var pendingStreamType = 0
		set(value) {
			// LiveData is updated only on a real change, so setting the same stream type twice
			// emits once.
			if (value != field) {
				field = value
				pendingStreamTypeLiveData.value = value
			}
		}
	val pendingStreamTypeLiveData= MutableLiveData(0)

	var pendingStartRecordTs = 0L
		set(value) {
			// This setter has no equality check, so every assignment re-emits, even with an
			// unchanged timestamp.
			field = value
			pendingStartRecordTsLiveData.value = value
		}
	val pendingStartRecordTsLiveData= MutableLiveData(0L)

	//  用户是否正在触摸时间轴
	var touchingTimeBar = false
		set(value) {
			if (value != field) {
				field = value
				touchingTimeBarLiveData.value = value
			}
		}
	val touchingTimeBarLiveData: MutableLiveData<Boolean> = MutableLiveData(false)


	//  时间轴是否正在滚动中
	var draggingTimeBar = false
		set(value) {
			if (value != field) {
				field = value
				draggingTimeBarLiveData.value = value
			}
		}
	val draggingTimeBarLiveData: MutableLiveData<Boolean> = MutableLiveData(false)


	//    ===========  事件查询  ===========
	val EVENT_INFO_PAGE_SIZE = 300
	/**
	 * The key is the formatted start time. The value is a snapshot copy of the accumulated event
	 * list.
	 */
	val cameraEventLiveData = MutableLiveData<HashMap<String, List<TimelineEventInfo>>>()
	var cameraEventList = mutableListOf<TimelineEventInfo>()
	/**
	 * A non-empty value means more pages remain. It survives a failed chain, so the next sync call
	 * resumes from here instead of clearing the list.
	 */
	var scrollId: String? = null
	/**
	 * The single permit lets only one paging chain run at a time. A second caller blocks its IO
	 * thread until the permit comes back.
	 */
	private val lock = Semaphore(1)

	@SuppressLint("AutoDispose")
	private fun queryEventInfoByDay(
			observerSubjectId: String,
			startTime: Long,
			endTime: Long,
			scrollId: String?
	) {
		queryEventInfoByPage(observerSubjectId, startTime, endTime, scrollId)
				.onTerminateDetach()
				.observeOn(AppSchedulers.observeScheduler())
				.subscribeOn(IoScheduler.get())
				.subscribe({ (scrollId, data) ->
					val startTimeFormat = DateUtils2.formatDate(startTime)
					data?.let { cameraEventList.addAll(it) }
					this.scrollId = scrollId
					if (this.scrollId.isNullOrEmpty()) {//最后一页
						// Last page: post the full list, then free the permit for the next chain.
						cameraEventLiveData.postValue(hashMapOf(startTimeFormat to ArrayList(cameraEventList)))
						lock.release()
					} else {
						// The next page is requested while the permit is still held. Partial
						// results are posted as copies, so observers never see later additions.
						queryEventInfoByDay(observerSubjectId, startTime, endTime, this.scrollId)
						cameraEventLiveData.postValue(hashMapOf(startTimeFormat to ArrayList(cameraEventList)))
					}
				}, {
					lock.release()
				})
	}

	@SuppressLint("AutoDispose")
	private fun queryEventInfoByPage(
			observerSubjectId: String,
			startTime: Long,
			endTime: Long,
			scrollId: String?
	): Single<Pair<String?, List<TimelineEventInfo>?>> {
		// LOADING responses are ignored. SUCCESS yields the page's scroll id and events, and any
		// other status becomes an ApiException.
		return Single.create<Pair<String?, List<TimelineEventInfo>?>> { emitter ->
			cameraRepository.queryCameraEventInfo(observerSubjectId, startTime, endTime, scrollId, EVENT_INFO_PAGE_SIZE)
					.subscribe { response ->
						when (response.status) {
							ApiResponseWithJava.Status.LOADING -> {
							}
							ApiResponseWithJava.Status.SUCCESS -> {
								emitter.onSuccess(Pair<String?, List<TimelineEventInfo>?>(response.data.scrollId, response.data.data))
							}
							else -> emitter.onError(ApiException(response.errorCode, response.message))
						}
					}
		}
	}

	fun queryEventInfoByDaySync(
			observerSubjectId: String,
			startRecordTime: Long,
			endRecordTime: Long
	) {
		Single.unsafeCreate<Any> {
			val runCatching = runCatching { lock.acquire() }
			if (runCatching.isFailure) lock.release()
			if (runCatching.isSuccess) {
				// The list is cleared only when starting fresh, with no pending scroll id.
				if (scrollId.isNullOrEmpty()) cameraEventList.clear()
				queryEventInfoByDay(observerSubjectId, startRecordTime, endRecordTime, scrollId)
			}
		}.subscribeOn(IoScheduler.get())
				.`as`(AutoDisposeHelper.autoDisposable(this))
				.subscribe()
	}

	fun querySdcardInfo() {
		cameraRepository.readResourceDirectWithoutToast(did, listOf("sdcard_status"))
				.`as`(AutoDisposeHelper.autoDisposable(this))
				.subscribe(
						{
							if (it.isSuccess) {
								Logs.d(it)
								it.data?.run {
									// sdcard_status may arrive as a JSON string or as a nested
									// object. For example, "{\"sdstatus\":1}" parses to sdstatus
									// 1, so sdcardUnpluged becomes true. Any other value makes it
									// false.
									sdcardUnpluged = JSONObject(this).run {
										if (get("sdcard_status") is String) {
											JSONObject(getString("sdcard_status"))
										} else {
											getJSONObject("sdcard_status")
										}
									}.getInt("sdstatus") == 1
								}
							} else if (it.isError) {
							}
						},
						{ }
				)
	}
}
