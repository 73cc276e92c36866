/*
 * Prepares wallpaper settings for a home and its rooms, or for a single position, and sends them
 * to the wallpaper repository. The wrapPageData overloads rebuild one shared list of bodies and
 * publish it through _pageData. queryWallpaperList fills the catalogue. getSelectedIndex and
 * resetSelectedStatus then mark entries selected in place. Single and batch saves both report
 * through setWallpaper.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.model.entity.result.WallpaperBean
import com.drabevan.module.position.model.repository.WallpaperRepository
import com.evririo.melnovik.service.bean.HomeEntity
import autodispose.AutoDisposeHelper
import io.reactivex.functions.Consumer

class WallpaperSettingViewModel : BaseViewModel() {

    private val wallpaperSettingRepository by lazy { WallpaperRepository() }
    val wallpaperList by lazy { MutableLiveData<ApiResponseWithJava<List<WallpaperBean>>>() }
    val setWallpaper by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val selectedWallpaperIndex by lazy { MutableLiveData<Pair<String, Int>>() }
    val savedWallpaper by lazy { MutableLiveData<String>() }
    val _pageData by lazy { MutableLiveData<List<SetWallpaperBody>>() }
    /**
     * Both wrapPageData overloads clear this list and refill it. _pageData is given this same
     * instance, so a later rebuild also changes the list observers already hold.
     */
    private val pageData = mutableListOf<SetWallpaperBody>()

    fun wrapPageData(data: HomeEntity?) {
        pageData.clear()
        // A null entity clears the list but publishes nothing. Example: home background "h" with
        // rooms r1 (empty background) and r2 ("b") gives [(h, home), (h, r1), (b, r2)].
        data?.let {
            val body = SetWallpaperBody(it.background, it.homeId)
            pageData.add(body)
            it.rooms?.forEach { room ->
                // rooms without their own background use the home background
                val roomPic = if (TextUtils.isEmpty(room.background)) it.background else room.background
                val roomBody = SetWallpaperBody(roomPic, room.roomId)
                pageData.add(roomBody)
            }
            // setValue must run on the main thread.
            _pageData.value = pageData
        }

    }

    fun wrapPageData(backPicUrl: String, positionId: String) {
        pageData.clear()
        val body = SetWallpaperBody(backPicUrl, positionId)
        pageData.add(body)
        _pageData.value = pageData

    }


    /**
     * Example: urls [a, b, c] with "b" marks b and posts ("b", 1). With null, "" or "x", the first
     * entry is marked and ("a", 0) is posted. If a url repeats, the last match sets the index.
     */
    fun getSelectedIndex(selectedPicUrl: String? = "") {
        wallpaperList.value?.data?.let { data ->
            var wallpaperPicUrl: String = ""
            var wallpaperIndex: Int = -1
            data.forEachIndexed { index, wallpaperBean ->
                if (!TextUtils.isEmpty(selectedPicUrl) && TextUtils.equals(selectedPicUrl, wallpaperBean.picUrl)) {
                    wallpaperBean.mIsSelected = true
                    wallpaperPicUrl = wallpaperBean.picUrl
                    wallpaperIndex = index
                }
            }
            if (wallpaperIndex == -1) data.first().let {
                it.mIsSelected = true
                wallpaperPicUrl = it.picUrl
                wallpaperIndex = 0
            }
            selectedWallpaperIndex.postValue(Pair(wallpaperPicUrl, wallpaperIndex))
        }
    }

    fun queryWallpaperList() {
        wallpaperSettingRepository.queryWallpaperList().`as`(AutoDisposeHelper.bindAutoDispose(this))
            .subscribe {
                wallpaperList.postValue(it)
            }
    }

    /**
     * Only the flags change; nothing is posted, so observers of wallpaperList are not notified.
     */
    fun resetSelectedStatus(selectIndex: Int) {
        //清除所有选择状态，重新设置选择
        wallpaperList.value?.data?.forEachIndexed { index, wallpaperBean ->
            wallpaperBean.mIsSelected = selectIndex == index
        }
    }

    fun setWallpaper(backPicUrl: String, positionId: String? = "") {
        wallpaperSettingRepository.setWallpaper(positionId, backPicUrl)
            .`as`(AutoDisposeHelper.bindAutoDispose(this))
            .subscribe {
                setWallpaper.postValue(it)
            }
    }

    /**
     * The default argument is read at call time, so it sends whatever the latest wrapPageData
     * built.
     */
    fun setWallpapers(data: List<SetWallpaperBody> = pageData) {
        wallpaperSettingRepository.setWallpapers(data)
            .`as`(AutoDisposeHelper.bindAutoDispose(this))
            .subscribe(setWallpapersCallback(data, this))

    }

}

/**
 * The batch answer reaches the page as a set-wallpaper answer carrying the picture of the first body
 * (the home's), which the page keeps as the home's background.
 */
private fun setWallpapersCallback(data: List<SetWallpaperBody>, viewModel: WallpaperSettingViewModel) =
    Consumer<ApiResponseWithJava<String>> {
        // An empty list yields a null picture in the copied response.
        viewModel.setWallpaper.postValue(ApiResponseWithJava.copyStatus<String>(it, data.firstOrNull()?.backPicUrl))
    }
