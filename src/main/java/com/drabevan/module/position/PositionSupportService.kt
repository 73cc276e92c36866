/*
 * Exposes the position module (homes, rooms, panels and the favorite position) to other modules
 * through ISupportPosition. Almost every member hands off to the PositionManager singleton, which
 * keeps the current and favorite selections in memory and in saved preferences. Network and
 * database work goes through PositionRepository, PanelRepository and HomeShareRepository, and
 * results come back as Flowables of ApiResponseWithJava. Many of these Flowables turn their data
 * into a JSON string so callers get plain text. For the invite flow, showInviteDialog leads to the
 * permission dialog, and the chosen permission then drives either a share request or navigation to
 * the invite screen.
 */
package com.drabevan.module.position

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.region.IRegion
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.request.AddPanelBody
import com.drabevan.module.position.model.entity.request.BlockOrderBody
import com.drabevan.module.position.model.entity.request.CheckPosBody
import com.drabevan.module.position.model.entity.request.DeletePanelBody
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.request.PositionBody
import com.drabevan.module.position.model.entity.request.UpdatePanelBody
import com.drabevan.module.position.model.manager.PositionManager
import com.drabevan.module.position.model.repository.HomeShareRepository
import com.drabevan.module.position.model.repository.PanelRepository
import com.drabevan.module.position.model.repository.PositionRepository
import com.drabevan.module.position.ui.PositionActivity
import com.drabevan.module.position.ui.dialog.InviteMemberDialog
import com.drabevan.module.position.ui.dialog.MemberPermissionDialog
import com.evririo.melnovik.position.architecture.vo.PositionDbEntity
import com.evririo.melnovik.position.architecture.vo.PositionEntity
import com.evririo.melnovik.service.bean.HomeEntity
import com.evririo.melnovik.service.bean.PanelEntity
import com.evririo.melnovik.service.bean.RoomsEntity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.yokeyword.fragmentation.ISupportFragment

/**
 * ARouter finds this service by this path string, so a lookup must use exactly the same text.
 */
@Route(path = "/position/PositionSupportService")
class PositionSupportService : ISupportPosition {

    /**
     * Created on first use and then shared by addPanel, updatePanel, queryAllPanel and
     * deletePanel; no other member touches it.
     */
    private val panelRepository by lazy { PanelRepository() }

    /**
     * Nothing to prepare here, because all state lives in the PositionManager singleton, which is
     * fetched on each call.
     */
    override fun init(context: Context?) {

    }

    override val currentPosition: LiveData<String?> get() {
        return PositionManager.getInstance().positionIdLiveData
    }

    override var currentPositionName: String
        get() {
        return PositionManager.getInstance().currentName
    }
        set(positionName) {
        PositionManager.getInstance().currentName = positionName
    }

    override val currentPositionType: Int get() {
        return PositionManager.getInstance().currentType
    }

    override fun removeCurrentPositionFromSp() {
        PositionManager.getInstance().removeSavedPositionId()
    }

    override fun removeCurrentPositionNameFromSp() {
        PositionManager.getInstance().removeSavedName()
    }

    override fun hasMoreHome(): Boolean {
        return PositionManager.getInstance().isHomeCountStale
    }

    override fun deletePositionCallback(): LiveData<String> {
        return PositionManager.getInstance().nameLiveData
    }

    override fun setCurrentPosition(
        home: HomeEntity,
        room: RoomsEntity?,
        positionChanged: (Bundle) -> Unit
    ) {
        Logs.d("set current position from position support service")
        // The manager is updated first, so the change it reports is the one the observer below is
        // waiting for.
        PositionManager.getInstance().setCurrentPosition(home, room)
        val liveData = PositionManager.getInstance().positionChangeBundleLiveData
        // Deliver the next change once, then stop observing
        MainLooperHelper.getInstance().runOnMainThread {
            liveData.observeForever(object : Observer<Bundle> {
                override fun onChanged(value: Bundle) {
                    positionChanged(value)
                    // Removing the observer inside its own onChanged makes it fire once; without
                    // this line, every later position change would call positionChanged again and
                    // the observer would stay attached for good.
                    liveData.removeObserver(this)
                }
            })
        }
    }

    override val currentRoom: RoomsEntity? get() {
        return PositionManager.getInstance().currentRoom
    }

    override val currentRoomId: String get() {
        return PositionManager.getInstance().currentRoomId
    }

    override var currentHome: HomeEntity?
        get() {
        return PositionManager.getInstance().currentHome
    }
        set(home) {
        // The setter returns whatever setCurrentHome returns; for a property setter that is just
        // Unit.
        return PositionManager.getInstance().setCurrentHome(home)
    }

    override fun getRoomInfoByRoomId(roomId: String): RoomsEntity? {
        return PositionManager.getInstance().findRoom(roomId)
    }

    override fun getHomeInfoByRoomId(roomId: String): HomeEntity? {
        return PositionManager.getInstance().findHomeByRoomId(roomId)
    }

    override fun getHomeByID(homeId: String): HomeEntity? {
        return PositionManager.getInstance().findHomeById(homeId)
    }

    override val currentServicePosition: String get() {
        return PositionManager.getInstance().favoritePositionId
    }

    override var currentServicePositionName: String
        get() {
        return PositionManager.getInstance().favoriteName
    }
        set(servicePositionName) {
        PositionManager.getInstance().setFavoriteName(servicePositionName)
    }

    override val currentServicePositionType: Int get() {
        return PositionManager.getInstance().favoriteType
    }

    override fun saveFavoritePosition(favoritePosition: String) {
        PositionManager.getInstance().setFavoritePositionId(favoritePosition)
    }

    override fun removeFavoriteFromMemory(positionId: String) {
        PositionManager.getInstance().removePanelById(positionId)
    }

    override fun setCurrentPosition(position: String) {
        PositionManager.getInstance().setCurrentPositionById(position)
    }

    override fun adjustCurrentPosition(
        homes: List<HomeEntity>?,
        onFinished: (Int) -> Unit
    ) {
        // Only null stops here, and then onFinished is never called, so a caller waiting on it
        // must not rely on it. An empty list still goes on to restoreCurrentSelection.
        if (homes == null) {
            Logs.d("adjustCurrentPosition", "homes is empty")
            return
        }
        PositionManager.getInstance().restoreCurrentSelection(homes)
        val liveData = PositionManager.getInstance().positionStatusLiveData
        // Deliver the next status once, then stop observing
        MainLooperHelper.getInstance().runOnMainThread {
            liveData.observeForever(object : Observer<Int> {
                override fun onChanged(value: Int) {
                    onFinished(value)
                    // One-shot, as in setCurrentPosition: the first status value goes to
                    // onFinished and the observer then detaches.
                    liveData.removeObserver(this)
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    fun initWechatShare(fragment: Fragment, entity: HomeEntity, permission: Int) {
        val inviteShareBody = InviteShareBody()
        // A home with no id is sent as an empty positionId instead of failing here.
        inviteShareBody.positionId = entity.homeId ?: ""
        // The account is left empty and the remark is the WeChat invite text, which marks this as
        // a share invitation rather than one aimed at a known account.
        inviteShareBody.account = ""
        inviteShareBody.remark = getApp().getString(R.string.me_home_invite_account_wechat)
        inviteShareBody.permission = permission
        // The request runs on the io scheduler and resolves on the main thread. AutoDispose ends
        // the subscription when the fragment's lifecycle ends, and the empty subscriber ignores
        // both the result and any error.
        HomeShareRepository().inviteShare(inviteShareBody).onTerminateDetach()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
            .subscribe { }
    }

    fun inviteMember(fragment: Fragment, entity: HomeEntity, permission: Int) {
        // Inside PositionActivity the invite screen is built as a fragment and pushed on the
        // current stack. Anywhere else, the activity itself is launched and told which fragment to
        // show.
        val builder = if (fragment.activity is PositionActivity) {
            ARouter.getInstance().build("/position/InviteMemberFragment")
        } else {
            ARouter.getInstance().build("/position/PositionActivity")
        }
        val postCard = builder.withString(
            "extra_position_id",
            entity.homeId
        )
            .withString(
                "extra_home_zone",
                entity.timeZone
            )
            .withBoolean(
                "extra_home_host",
                entity.permission == 0
            )
            .withInt("extra_member_permission", permission)
        if (fragment.activity is PositionActivity) {
            postCard.withString("extra_target_class_name", fragment.javaClass.name)
            // If the fragment is not a BaseSupportFragment, nothing is started and the call does
            // nothing visible.
            val baseFragment = (fragment as? BaseSupportFragment)
            baseFragment?.let {
                // navigation() here returns the fragment instance, which is cast straight to
                // ISupportFragment before being started.
                it.start(postCard.navigation() as ISupportFragment)
            }
        } else {
            // From outside PositionActivity, extra_path names the fragment the activity should
            // open, and router_fragment_is_root makes it the root of that activity.
            postCard.withString(
                "extra_path",
                "/position/InviteMemberFragment"
            )
                .withBoolean("router_fragment_is_root", true)
                .navigation()
        }
    }

    override fun getTypeByPositionID(currentPosition: String?): Int {
        return PositionManager.getInstance().getPositionType(currentPosition)
    }

    override val homeData: MutableList<HomeEntity> get() {
        return PositionManager.getInstance().homeList
    }

    override fun removeHomeFromMemory(positionId: String) {
        PositionManager.getInstance().removeHomeById(positionId)
    }

    override fun removeRoomFromMemory(positionId: String) {
        PositionManager.getInstance().removeRoomById(positionId)
    }

    override fun convert2HomeEntity(positions: List<PositionEntity>): MutableList<HomeEntity> {
        return PositionManager.getInstance().convertToHomeList(positions)
    }

    override fun queryRoomCount(homeId: String): Flowable<ApiResponseWithJava<Int>> {
        // Each emitted response becomes a success that carries only the room count, with 0 when
        // data is null. The source response's status is not carried over.
        return PositionRepository.getInstance().queryRoomCount(homeId).map {
            val data = it.data
            ApiResponseWithJava.success(if (data == null) 0 else data.count)
        }
    }

    override fun getTempSelectedHome(): HomeEntity? {
        return PositionManager.getInstance().tempSelectedHome
    }

    override val currentHomeId: LiveData<String> get() {
        return PositionManager.getInstance().homeIdLiveData
    }

    override fun getHomeId(position: String): String {
        return PositionManager.getInstance().getHomeIdOf(position)
    }

    override val currentHomeTimeZone: String get() {
        return PositionManager.getInstance().timeZone
    }

    override fun isCurrentHomeAdmin(): Boolean {
        return PositionManager.getInstance().isCurrentHomeOwner
    }

    override fun isCurrentTempHomeAdmin(): Boolean {
        return PositionManager.getInstance().isTempHomeOwner
    }

    override fun startWatchPositionTable(isExit: Boolean): Flowable<ApiResponseWithJava<MutableList<HomeEntity>?>> {
        // copyStatus keeps the source status, such as loading, success or error, and swaps in the
        // converted home list. The conversion runs on the computation scheduler.
        return PositionRepository.getInstance().watchPositionTable(isExit).map {
            val result = it.data
            ApiResponseWithJava.copyStatus<MutableList<HomeEntity>?>(
                it,
                // The first "loading" answer may come without homes.
                result?.let { PositionManager.getInstance().convertToHomeList(it) }
            )
        }.subscribeOn(Schedulers.computation()).onTerminateDetach()

    }

    override fun queryRoomsInfo(
        homeId: String,
        pageIndex: Int,
        pageSize: Int
    ): Flowable<ApiResponseWithJava<String>> {
        return PositionRepository.getInstance().queryRoomsInfo(pageIndex, pageSize, homeId)
            .onTerminateDetach()
    }

    override fun queryRoomsInfo(
        homeId: String,
        currentIndex: Int,
        limit: Int,
        filterName: String
    ): Flowable<ApiResponseWithJava<String>> {
        return PositionRepository.getInstance()
            .queryRoomsInfo(currentIndex, limit, homeId, filterName)
            .onTerminateDetach()
    }

    override fun startWatchRoomTable(
        isExit: Boolean,
        homeId: String,
        currentIndex: Int,
        currentPosition: Int
    ): Flowable<ApiResponseWithJava<String>> {
        // Keeps the status of each emission but sends its data as a JSON string; null data gives a
        // null string.
        return PositionRepository.getInstance()
            .watchRoomTable(isExit, homeId, currentIndex, currentPosition).map { result ->
                ApiResponseWithJava.copyStatus<String>(result, result.data?.toJson())
            }.subscribeOn(Schedulers.computation()).onTerminateDetach()
    }

    override fun watchHomes(
        pageIndex: Int,
        pageSize: Int
    ): Flowable<ApiResponseWithJava<Pair<Int, List<PositionEntity>>>> {
        return PositionRepository.getInstance().loadMoreHomes(pageIndex, pageSize).map { result ->
            result
        }.onTerminateDetach()
    }

    override fun watchRooms(
        positionId: String,
        pageIndex: Int,
        pageSize: Int
    ): Flowable<ApiResponseWithJava<Pair<Int, List<PositionDbEntity>>>> {
        return PositionRepository.getInstance().loadMoreRooms(positionId, pageIndex, pageSize)
            .map { result ->
                result
            }.onTerminateDetach()
    }

    override fun loadHomeRoomsInfo(
        currentIndex: Int,
        currentPosition: Int,
        homeId: String
    ): Flowable<ApiResponseWithJava<String>> {
        // Passed through without onTerminateDetach, unlike the other repository queries here.
        return PositionRepository.getInstance().loadHomeRoomsInfo(currentIndex, currentPosition,
            homeId)
    }

    override fun homeIdChanged(): ProtectedUnPeekLiveData<Int> {
        return PositionManager.getInstance().positionStatusEvent
    }

    override fun setCurrentHomeId(homeId: String) {
        PositionManager.getInstance().setCurrentHomeId(homeId)
    }

    override var homeCount: Int
        get() {
        return PositionManager.getInstance().homeCount
    }
        set(count) {
        PositionManager.getInstance().homeCount = count
    }

    override fun getRoomIdListInThisHome(homeId: String): MutableList<String> {
        return PositionManager.getInstance().getRoomIds(homeId)
    }

    override fun getRoomList(homeId: String): MutableList<RoomsEntity> {
        return PositionManager.getInstance().getRooms2(homeId)
    }

    @SuppressLint("CheckResult")
    override fun showInviteDialog(fragment: Fragment?, entity: HomeEntity?, memberCountExcludeOwner: Int) {
        if (fragment == null || entity == null) {
            return
        }
        // The home has reached its member limit
        if (memberCountExcludeOwner >= 10) {
            val dialog = SecondaryConfirmationDialog()
            dialog.setTitle(getApp().getString(R.string.other_tip_member_limit))
                .setUIType(1002)
                .setGravity(Gravity.CENTER)
                .setConfirmClickListener(
                    getApp().getString(R.string.common_confirm_ok),
                    { _, _ -> }
                ).show(fragment.parentFragmentManager, "MemberLimitDialog")
            return
        }
        val appService = ARouter.getInstance().build("/app/IApp").navigation() as? IApp
        val regionService = ARouter.getInstance()
            .build("/region/RegionService").navigation() as? IRegion
        // The WeChat choice is offered only when both services resolve, the app is not the Google
        // Play build and the region service reports a China server. In every other case the user
        // goes straight to the permission dialog, without WeChat.
        if (appService == null || appService.isGooglePlay() || regionService == null || !regionService.isChinaServer) {
            showMemberPermissionDialog(fragment, entity)
            return
        }
        showInviteMemberDialog(fragment, entity, appService)
    }

    override fun addPanel(panelName: String, serviceInfoJson: String): Flowable<ApiResponseWithJava<String>> {
        // An empty or null JSON fails at once with an error response, and no request is made.
        return if (TextUtils.isEmpty(serviceInfoJson)) {
            Flowable.just(
                ApiResponseWithJava.otherError(
                    "service info json is empty",
                    ""
                )
            )
        } else {
            // The loading value is only an initial value. runCatching runs synchronously, so one
            // of the two branches below always replaces it before it is returned.
            var addPanelObservable: Flowable<ApiResponseWithJava<String>> =
                Flowable.just(ApiResponseWithJava.loading(""))
            runCatching {
                // Parses the JSON as a list of BlockOrderBody. If parsing throws, the exception
                // message is returned as an error response and no panel request is built.
                toList(
                    serviceInfoJson,
                    BlockOrderBody::class.java
                )
            }.onSuccess { blocks ->
                addPanelObservable =
                    panelRepository.addPanel(AddPanelBody().apply {
                        this.name = panelName
                        this.sids = blocks
                    })
            }.onFailure { t ->
                addPanelObservable =
                    Flowable.just(ApiResponseWithJava.otherError(t.message, ""))
            }
            // Nothing has been sent yet; the request runs only when the caller subscribes.
            addPanelObservable
        }
    }


    override val panelEntityList: MutableList<PanelEntity> get() {
        return PositionManager.getInstance().panelList
    }

    override fun updatePanel(
        panelId: String,
        panelName: String,
        serviceInfoJson: String
    ): Flowable<ApiResponseWithJava<String>> {
        // Same checks and parsing as addPanel; only the request body differs, and it carries the
        // panel id.
        return if (TextUtils.isEmpty(serviceInfoJson)) {
            Flowable.just(
                ApiResponseWithJava.otherError(
                    "service info json is empty",
                    ""
                )
            )
        } else {
            var updatePanelObservable: Flowable<ApiResponseWithJava<String>> =
                Flowable.just(ApiResponseWithJava.loading(""))
            runCatching {
                toList(
                    serviceInfoJson,
                    BlockOrderBody::class.java
                )
            }.onSuccess { blocks ->
                updatePanelObservable =
                    panelRepository.updatePanel(UpdatePanelBody(panelId, blocks, panelName))
            }.onFailure { t ->
                updatePanelObservable =
                    Flowable.just(ApiResponseWithJava.otherError(t.message, ""))
            }
            updatePanelObservable
        }
    }

    override fun queryAllPanel(): Flowable<ApiResponseWithJava<String>> {
        return panelRepository.queryAllPanel().map { result ->
            if (result.isSuccess()) {
                // The cache is refreshed only on success and before the response is passed on. A
                // subscriber that receives a success can therefore read panelEntityList and find
                // it already updated.
                PositionManager.getInstance()
                    .setPanelList(result.data)
            }
            // Panel data leaves as a JSON string with the source status kept.
            ApiResponseWithJava.copyStatus<String>(result, result.data?.toJson())
        }
    }

    override fun deletePanel(panelId: String): Flowable<ApiResponseWithJava<String>> {
        return panelRepository.delPanel(DeletePanelBody(panelId)).map { response ->
            if (response.isSuccess()) {
                // The in-memory entry is removed only after the server confirms the deletion, so a
                // failed delete leaves the cache unchanged.
                PositionManager.getInstance().removePositionById(panelId)
            }
            response
        }.onTerminateDetach()
    }

    override val currentHomeLiveData: LiveData<HomeEntity?> get() {
        return PositionManager.getInstance().currentHomeLiveData
    }

    override fun saveFavoritePositionWithSP(panelJson: String) {
        // Empty input is logged and ignored; the saved favorite stays as it was.
        if (TextUtils.isEmpty(panelJson)) {
            Logs.e(
                "saveFavoritePositionWithSP",
                "panel json is empty"
            )
            return
        }
        // A parse failure is only printed, so the caller gets no sign that the favorite was not
        // saved.
        runCatching {
            toBean(panelJson, PanelEntity::class.java)
        }.onSuccess { entity ->
            PositionManager.getInstance().setFavoritePanel(entity, getApp())
        }.onFailure { e ->
            e.printStackTrace()
        }

    }

    override fun setPanelEntityList(panelEntityList: List<PanelEntity>?) {
        PositionManager.getInstance().setPanelList(panelEntityList)
    }

    override fun resetData() {
        // Each of the next three members calls a different PositionManager method (clearState,
        // onPositionInit or reset), so they are not interchangeable.
        PositionManager.getInstance().clearState()

    }

    override fun signOutWithSave2SP() {
        PositionManager.getInstance().onPositionInit()
    }

    override fun cleanInstance() {
        PositionManager.getInstance().reset()
    }

    override fun getRecommendRooms(): Flowable<ApiResponseWithJava<String>> {
        return PositionRepository.getInstance().queryRecommendRooms().onTerminateDetach()
            .map { result ->
                ApiResponseWithJava.copyStatus<String>(result, result.data?.toJson())
            }
    }

    override fun getPositionTypeById(positionId: String): String {
        return PositionManager.getPositionTypeName(positionId)
    }

    override fun saveCurrentPosition2SP(onFinished: () -> Unit) {
        PositionManager.getInstance().saveToPrefs()
        // Runs right after saveToPrefs on the calling thread, so the callback means the save call
        // has returned.
        onFinished()
    }

    override fun removeCurrentHomeFromSp() {
        PositionManager.getInstance().removeSavedHomeId()
    }

    override fun initPositionFromSP() {
        PositionManager.getInstance().restoreFromPrefs()
    }

    override fun checkPosExist(
        posIds: List<String>,
        types: List<String>
    ): Flowable<ApiResponseWithJava<String>> {
        // Ids and types are paired by index, up to the shorter list. For example, 3 ids and 2
        // types send only the first two pairs, and the third id is dropped.
        val min = posIds.size.coerceAtMost(types.size)
        val body = CheckPosBody()
        for (i in 0 until min) {
            body.contents.add(PositionBody(types[i], posIds[i]))
        }
        // The account service is found through ARouter; a null userId is sent as an empty string.
        body.userInfo = (ARouter.getInstance()
            .build("/account/IAccount").navigation() as IAccount).userId ?: ""
        return PositionRepository.getInstance().checkPosExist(body)
    }

    override fun addNewHome(position: PositionDbEntity): Flowable<HomeEntity?> {
        // Emissions without data are dropped, so loading or error responses with no data never
        // reach the caller.
        return PositionRepository.getInstance().addNewHome(position).filter {
            return@filter it.data != null
        }.map { homeResponse ->
            toBean(homeResponse.data.toJson(), HomeEntity::class.java) as HomeEntity?
        }.onTerminateDetach()
    }

    override fun addNewRoom(
        roomName: String,
        homeId: String,
        isDefaultRoom: Boolean,
        createTime: Int,
        background: String
    ): Flowable<String> {
        return PositionRepository.getInstance().addNewRoom(
            roomName,
            homeId,
            isDefaultRoom,
            createTime,
            background
        ).map { it.data.toJson() }.onTerminateDetach()
    }

    private fun showInviteMemberDialog(
        fragment: Fragment,
        entity: HomeEntity,
        appService: IApp?
    ) {
        // Offers two channels: the app's own invite goes straight to the permission dialog, while
        // WeChat first checks that WeChat is installed.
        val dialog = InviteMemberDialog.instance
            .setInviteListener(object :
                InviteMemberDialog.InviteListener {
                override fun inviteMelnovik() {
                    showMemberPermissionDialog(fragment, entity)
                }

                override fun inviteWechat() {
                    // With no top activity, the WeChat choice does nothing at all.
                    val activity = AppManager.getInstance().topActivity
                    if (activity != null) {
                        if (appService != null && appService.isWeChatInstalled(activity)) {
                            showMemberPermissionDialog(fragment, entity, isWechat = true)
                        } else {
                            AppUtils.makeText(
                                getApp(),
                                getApp().getString(R.string.other_app_null_hint)
                            )
                        }
                    }
                }
            })
        // The tablet layout adjustment is applied before show so the dialog opens with it.
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            fragment,
            DialogUtils.CompatDialogBuilder()
        )
        dialog.show(
            fragment.parentFragmentManager,
            "InviteMemberDialog"
        )
    }

    private fun showMemberPermissionDialog(
        fragment: Fragment,
        entity: HomeEntity,
        isWechat: Boolean = false
    ) {
        // The permission picked in the dialog decides the invite type: a WeChat share request, or
        // navigation to the invite member screen.
        val dialog = MemberPermissionDialog(3) { permission: Int ->
            if (isWechat) {
                initWechatShare(fragment, entity, permission)
            } else {
                inviteMember(fragment, entity, permission)
            }
        }
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            fragment,
            DialogUtils.CompatDialogBuilder()
        )
        dialog.show(
            fragment.parentFragmentManager, "MemberPermissionDialog"
        )
    }


}
