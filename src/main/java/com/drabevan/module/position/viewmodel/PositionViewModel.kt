/*
 * A view model that loads the user's position (home) list, wraps each entry for display and
 * publishes it through LiveData, keeping a snapshot copy to detect drag reordering. Loading goes
 * through wrapHomeData: repository entities are converted to HomeEntity lists on a computation
 * thread, each one is wrapped with buildFromHome, and the list is posted to mPositionLiveData and
 * copied into originalData on success. Rename, delete, timezone, room query and sort calls each
 * subscribe to a repository stream bound to this view model by AutoDispose and post their result
 * to their own LiveData. isRoomSortModified compares hashes of the current list and originalData
 * to set isModified.
 */
package com.drabevan.module.position.viewmodel

import com.drabevan.external.utils.json.toList
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.EncryptUtils
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.position.model.entity.request.UpdatePositionBody
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.model.entity.result.buildFromHome
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.model.repository.PositionRepository
import com.evririo.melnovik.position.architecture.vo.PositionEntity
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class PositionViewModel : BaseRefreshViewModel() {

    companion object {
        /**
         * Passed as the count argument of loadMoreHomes.
         */
        const val POSITION_ITEM_PAGE_SIZE = 300
    }

    // 位置列表
    val mPositionLiveData by lazy {
        MutableLiveData<ApiResponseWithJava<List<PositionViewBean<HomeEntity>>>>()
    }

    // 更新位置信息结果
    val updatePosition: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    // 删除位置信息结果
    val deletePosition: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    // 更新位置信息时区结果
    val updatePositionTimezone: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    // 获取家庭房间
    val queryHomeRoomsBasic: MutableLiveData<ApiResponseWithJava<List<RoomsEntity>>> by lazy {
        MutableLiveData<ApiResponseWithJava<List<RoomsEntity>>>()
    }

    // 加载分页
    private var page = 1
    /**
     * Passed as the offset argument of loadMoreHomes; refresh resets it to 0.
     */
    private var alreadyLoadCount = 0

    //原始数据
    val originalData = mutableListOf<PositionViewBean<HomeEntity>>()


    // 页面是否被拖动过
    val isModified: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(false)
    }

    // 排序的家庭数据
     val sortHomes: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }
    override fun isFirstPage(): Boolean {
        // Stays true after a refresh until a loadMore call gets a successful response.
        return page == 1
    }

    override fun refresh() {
        alreadyLoadCount = 0
        page = 1
        // Counters are reset before loading so that isFirstPage reports true during the reload.
        startLoadPositionInfo(true)
    }

    override fun loadMore() {

        PositionRepository.instance
                .loadMoreHomes(
                        alreadyLoadCount,
                        POSITION_ITEM_PAGE_SIZE
                )
                .`as`(
                        AutoDispose
                                .autoDisposable(
                                        this
                                )
                ).subscribe {
                    // page only advances on success, so a failed request can be retried from the
                    // same page value.
                    if (it.isSuccess) {
                        page++
                    }
                }
    }

    fun startLoadPositionInfo(useCache: Boolean) {
        wrapHomeData(
            PositionRepository.instance.watchPositionTable(useCache)
        )
    }

    private fun wrapHomeData(request: Flowable<ApiResponseWithJava<List<PositionEntity>>>) {
        request
            .subscribeOn(Schedulers.computation())
            .map { entityJavaResponse ->
                val wrapperResponse = ApiResponseWithJava.copyStatus<List<HomeEntity>>(entityJavaResponse)
                // A null response or null data becomes an empty list, so the next stage never sees
                // null data; copyStatus carries the status across.
                wrapperResponse.data = entityJavaResponse?.data?.let {
                    PositionManager.getInstance().convertToHomeList(it)
                } ?: listOf()
                wrapperResponse
            }.subscribeOn(Schedulers.computation())
                .map { listApiResponseWithJava ->
                    val listWithWrapper =
                        mutableListOf<PositionViewBean<HomeEntity>>()
                    val responseWithList: ApiResponseWithJava<List<PositionViewBean<HomeEntity>>> =
                        ApiResponseWithJava.copyStatus(listApiResponseWithJava)
                    // With null data the loop does nothing and the response carries an empty list.
                    listApiResponseWithJava.data?.forEach {
                        val newHomeWithAvatar = buildFromHome(it)
                        listWithWrapper.add(newHomeWithAvatar)
                    }
                    responseWithList.data = listWithWrapper
                    responseWithList
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { result ->
                    mPositionLiveData.postValue(result)
                    // The result is posted even on failure, but the baseline is kept, so a failed
                    // load does not count as a reorder; isModified is cleared after every
                    // emission.
                    if (result.isSuccess) {
                        originalData.clear()
                        originalData.addAll(result.data)
                    }
                    isModified.postValue(false)
                }
    }

    fun updatePositionInfo(positionId: String, positionName: String) {
        PositionRepository.instance
            .updatePositionInfo(positionId, positionName)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { result ->

                if (result.isSuccess) {
                    // When the renamed position is the current one, the shared name in
                    // PositionManager is updated so other screens show it.
                    if (TextUtils.equals(PositionManager.getInstance().positionIdLiveData.value, positionId)) {
                        PositionManager.getInstance().setCurrentName(positionName)
                    }
                    // data is replaced with the new name so that observers of updatePosition can
                    // read it without a further query.
                    result.data = positionName
                    // Other listeners are asked to refresh the home list 100 ms later through the
                    // event bus.
                    LiveEventBus.get<Boolean>("/position/_refresh_home_list_data")
                        .postDelay(true, 100)
                }
                updatePosition.postValue(result)
            }
    }

    fun deletePosition(positionId: String) {
        PositionRepository.instance.deletePosition(positionId)
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                if (it.isSuccess) {
                    // Deleting the current position clears the manager's state and its saved home
                    // id, position id and name.
                    if (TextUtils.equals(
                            positionId,
                            PositionManager.getInstance().positionIdLiveData.value
                        )
                    ) {
                        PositionManager.getInstance().clearState()
                        PositionManager.getInstance().removeSavedHomeId()
                        PositionManager.getInstance().removeSavedPositionId()
                        PositionManager.getInstance().removeSavedName()
                    }
                    it.data = positionId
                    // For every successful delete, the room count of the removed id is set to 0
                    // and the id is posted to nameLiveData.
                    PositionManager.getInstance().updateRoomCount(positionId, 0)
                    PositionManager.getInstance().nameLiveData.postValue(positionId)
                }
                deletePosition.postValue(it)
            }
    }

    //获取拖动后的homeList
    fun sortHomes(items: List<PositionViewBean<HomeEntity>>) {
        // Unwraps each item in display order, so the list sent to the server is the dragged order.
        var homeList1: MutableList<HomeEntity> = mutableListOf()
        items.forEach {
            homeList1.add(it.data)
        }
        PositionRepository.instance.sortHomes(homeList1)
            .observeOn(Schedulers.io()).map {
                if (it.isSuccess) {
                    changeRoomOrder(homeList1)
                    originalData.clear()
                    originalData.addAll(items)
                    isModified.postValue(false)
                }
                it
            }.`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                sortHomes.postValue(it)
            }
    }

    private fun changeRoomOrder(list: List<HomeEntity>) {
        // Converts the ordered homes to the repository's stored form and writes them to the local
        // database.
        val r = PositionRepository.instance.parseHomeString2POJO(list)
        PositionRepository.instance.saveHomeInfo2DB(r, 0)
    }

    /**
     * 修改时区
     */
    fun updatePositionTimezone(body: UpdatePositionBody, onSuccess: () -> Unit = {}) {
        // observeOn moves onSuccess onto a computation thread, so it runs off the main thread and
        // before the LiveData post.
        PositionRepository.instance.updatePositionTimezone(body)
            .observeOn(Schedulers.computation())
            .map { response ->
                response
            }.`as`(AutoDispose.autoDisposable(this)).subscribe { response ->
                if (response.isSuccess) {
                    onSuccess.invoke()
                }
                updatePositionTimezone.postValue(response)
            }

    }

    fun queryHomeRoomsBasic(page: Int, count: Int, homeId: String) {
        PositionRepository.instance
            .queryRoomsInfo(page, count, homeId)
            .map {
                // Raw data is parsed into RoomsEntity objects while the status is kept; null data
                // stays null.
                ApiResponseWithJava.copyStatus<List<RoomsEntity>>(it, it.data?.toList(RoomsEntity::class.java))
            }.`as`(AutoDispose.autoDisposable(this)).subscribe {
                queryHomeRoomsBasic.postValue(it)
            }
    }

    /**
     * 判断是移动过
     */
    fun isRoomSortModified(rooms: List<PositionViewBean<HomeEntity>>) {
        viewModelScope.launch {
            try {
                // Any difference in order or field values gives different JSON and so different
                // MD5 hashes; equal lists give equal hashes.
                val newRooms = EncryptUtils.encryptMD5ToString(toJson(rooms))
                val old = EncryptUtils.encryptMD5ToString(toJson(originalData))
                val isModified = newRooms != old
                // The local isModified shadows the property, so the qualified name is needed to
                // reach the LiveData.
                this@PositionViewModel.isModified.postValue(isModified)
            } catch (e: Throwable) {
                // If serialisation or hashing throws, the error is printed and isModified keeps
                // its previous value.
                e.printStackTrace()
            }
        }
    }
}
