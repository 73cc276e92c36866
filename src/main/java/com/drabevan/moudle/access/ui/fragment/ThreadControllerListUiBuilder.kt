/*
 * Turns a list of Thread network entries into the flat row list that
 * AccessThreadAndControllerAdapter displays. The rows mix spacer and header beans, an optional
 * current-device row, an optional empty-controller placeholder, and the thread entities, whose
 * device lists are nested inside them. UiMode decides which headers and placeholders appear. A
 * header is placed by comparing each thread that has devices with the one before it. The build
 * also changes the passed-in entities in place (item types, leader-offline flags, sorted device
 * lists), so callers see those changes on the same objects.
 */
package com.drabevan.moudle.access.ui.fragment

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.AccessDeviceDetails
import com.drabevan.moudle.access.model.entity.EmptyCotrollerBean
import com.drabevan.moudle.access.model.entity.EmptySpaceBean
import com.drabevan.moudle.access.model.entity.MatterDeviceInfo
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import com.drabevan.moudle.access.model.entity.checkLeaderOnline
import com.drabevan.moudle.access.ui.adapter.AccessThreadAndControllerAdapter

object ThreadControllerListUiBuilder {

    /**
     * Only SWITCH_CONTROLLER drops the top header, SUB_DEVICE alone gets the offline-leader
     * header, and both non-default modes can add the empty-controller placeholder.
     */
    enum class UiMode {
        DEFAULT,
        SUB_DEVICE,
        SWITCH_CONTROLLER
    }

    /**
     * emptyThreadInfo is the first thread with no devices, but only in DEFAULT or
     * SWITCH_CONTROLLER mode with nothing selected. selectedThreadToUpdate is null unless a device
     * matched pendingManualSelectedDid.
     */
    data class BuildResult(
        val list: List<Any>,
        val emptyThreadInfo: ThreadInfoEntity?,
        val selectedThreadToUpdate: ThreadInfoEntity?,
    )

    private fun isControllerMode(mode: UiMode): Boolean {
        return mode == UiMode.SUB_DEVICE || mode == UiMode.SWITCH_CONTROLLER
    }

    /**
     * Keeps the order of raws. A null raws yields only the top header and, where the conditions
     * allow, the current-device row or the empty-controller placeholder.
     */
    fun build(
        raws: List<ThreadInfoEntity>?,
        currentDeviceBean: AccessDeviceDetails?,
        controllerSelectState: Int,
        uiMode: UiMode,
        getHiddenEntity: Boolean,
        prioritizedDeviceId: String?,
        pendingManualSelectedDid: String?,
        initialThreadDid: String?,
        isFirstRequest: Boolean,
        shouldSync: Boolean,
    ): BuildResult {
        val resources = LumiConfigWrapper.getApp().resources

        var tempEmptyThreadItem: ThreadInfoEntity? = null
        var selectedThreadToUpdate: ThreadInfoEntity? = null

        val mList: MutableList<Any> = mutableListOf()
        val rawList = raws

        // The header variant depends on whether the adapter considers controllerSelectState to be
        // "none selected".
        if (uiMode != UiMode.SWITCH_CONTROLLER) {
            if (!AccessThreadAndControllerAdapter.isNoneSelected(controllerSelectState)) {
                mList.add(
                    EmptySpaceBean(
                        secondaryTitle = LumiConfigWrapper.getApp().getString(R.string.oMozRRinr1812)
                    )
                )
            } else {
                mList.add(
                    EmptySpaceBean(
                        title = LumiConfigWrapper.getApp().getString(R.string.aumzeD6kr6991),
                        secondaryTitle = LumiConfigWrapper.getApp().getString(R.string.qk0oTcTpqf396)
                    )
                )
            }
        }

        val space = resources.getDimension(R.dimen.px12).toInt()
        // This one spacer instance is added to the list many times.
        val emptySpaceBean = EmptySpaceBean(height = space)
        var hasManager = false
        if ((uiMode == UiMode.DEFAULT || uiMode == UiMode.SWITCH_CONTROLLER) && AccessThreadAndControllerAdapter.isNoneSelected(controllerSelectState)) {
            // find returns the first thread whose deviceInfo is null or empty, so any later empty
            // threads are ignored here.
            rawList?.find {
                it.deviceInfo.isNullOrEmpty()
            }?.let {
                tempEmptyThreadItem = it
            }
            // Threads with devices, excluding online ones outside the LAN
            val withDeviceInfoThread = rawList?.filter {
                // A thread is dropped when it is outside the LAN and its leader is online. For
                // example, inTheLan=false with an online leader is excluded, while inTheLan=false
                // with an offline leader is kept.
                !(!it.inTheLan && it.checkLeaderOnline()) && !it.deviceInfo.isNullOrEmpty()
            }.orEmpty()
            // hasManager later allows a header before the first thread, if that thread is online
            // and outside the LAN.
            if (withDeviceInfoThread.isEmpty() && currentDeviceBean != null) {
                mList.add(currentDeviceBean)
                hasManager = true
            }
        }

        if (isControllerMode(uiMode)) {
            // The placeholder appears when no thread is both in the LAN and has an online leader,
            // including when raws is null.
            val controllerThreadList = rawList?.filter {
                it.inTheLan && it.checkLeaderOnline()
            }.orEmpty()
            if (controllerThreadList.isNullOrEmpty()) {
                mList.add(EmptyCotrollerBean())
                hasManager = true
            }
        }

        // beforeEntity only ever holds the previous thread that has devices. Third-party and empty
        // threads never update it. hasShowSwitchTip limits the switch hint to one appearance.
        var beforeEntity: ThreadInfoEntity? = null
        var hasShowSwitchTip = false
        rawList?.forEach { threadInfoEntity ->
            if (!threadInfoEntity.deviceInfo.isNullOrEmpty() || threadInfoEntity.ifThirdInfo) {
                // A third-party thread always gets its own header, but it gets no spacer and its
                // itemType is not set.
                if (threadInfoEntity.ifThirdInfo) {
                    mList.add(
                        EmptySpaceBean(
                            title = "",
                            secondaryTitle = resources.getString(R.string.gyyl6gYWOk814),
                            subTitleColorSize = resources.getDimensionPixelOffset(R.dimen.px10)
                        )
                    )
                    mList.add(threadInfoEntity)
                } else {
                    threadInfoEntity.isLeaderOffline = !threadInfoEntity.checkLeaderOnline()
                    threadInfoEntity.itemType = 11

                    // In SWITCH_CONTROLLER mode, every thread outside the LAN takes this branch
                    // before the header checks below. Each such thread gets a spacer, but only the
                    // first gets the hint.
                    if (uiMode == UiMode.SWITCH_CONTROLLER && !threadInfoEntity.inTheLan) {
                        mList.add(emptySpaceBean)
                        if (!hasShowSwitchTip) {
                            mList.add(
                                EmptySpaceBean(
                                    secondaryTitle = resources.getString(R.string.access_matter_replace_unavailable_hint),
                                    paddingTop = 0,
                                    subTitleColorSize = resources.getDimensionPixelOffset(R.dimen.px10)
                                )
                            )
                            hasShowSwitchTip = true
                        }
                    } else if (uiMode == UiMode.SUB_DEVICE && ((beforeEntity == null && !threadInfoEntity.checkLeaderOnline()) || (beforeEntity != null && beforeEntity.checkLeaderOnline() != threadInfoEntity.checkLeaderOnline())) && !threadInfoEntity.checkLeaderOnline()
                    ) {
                        mList.add(emptySpaceBean)
                        mList.add(
                            EmptySpaceBean(
                                title = "",
                                secondaryTitle = resources.getString(R.string.eneFDvEiBN990),
                                subTitleColorSize = resources.getDimensionPixelOffset(R.dimen.px10)
                            )
                        )
                    } else if ((hasManager && beforeEntity == null && threadInfoEntity.checkLeaderOnline() && !threadInfoEntity.inTheLan) || (beforeEntity != null && ((beforeEntity!!.inTheLan != threadInfoEntity.inTheLan && threadInfoEntity.checkLeaderOnline()) || beforeEntity.checkLeaderOnline() != threadInfoEntity.checkLeaderOnline() && threadInfoEntity.checkLeaderOnline()))
                    ) {
                        mList.add(emptySpaceBean)
                        mList.add(
                            EmptySpaceBean(
                                title = "",
                                secondaryTitle = resources.getString(R.string.pPtKYT3Bzs987),
                                subTitleColorSize = resources.getDimensionPixelOffset(R.dimen.px10)
                            )
                        )
                    } else {
                        mList.add(emptySpaceBean)
                    }

                    // If no device's did equals matterLeader, matterLeaderDeviceInfo is null and
                    // isLeaderOffline becomes true.
                    val matterLeaderDeviceInfo =
                        threadInfoEntity.deviceInfo?.firstOrNull { threadInfoEntity.matterLeader == it.did }
                    threadInfoEntity.isLeaderOffline = !(matterLeaderDeviceInfo?.isOnline() == true)
                    // The leader sorts first, then prioritizedDeviceId, and the rest keep their
                    // order because sortedWith is stable. For example, [A, B, L] with leader L and
                    // prioritized B becomes [L, B, A].
                    val deviceInfos = threadInfoEntity.deviceInfo?.sortedWith(
                        compareByDescending<MatterDeviceInfo> { it.did == threadInfoEntity.matterLeader }
                            .thenByDescending { it.did == prioritizedDeviceId }
                    )
                    deviceInfos?.forEachIndexed { index, matterDeviceInfo ->
                        matterDeviceInfo.isLast = index == (threadInfoEntity.deviceInfo?.size ?: 0) - 1
                        matterDeviceInfo.isMatterLeader =
                            matterDeviceInfo.did == threadInfoEntity.matterLeader
                        matterDeviceInfo.networkName = threadInfoEntity.networkName
                        matterDeviceInfo.operationalDataset = threadInfoEntity.operationalDataset
                        matterDeviceInfo.isLeaderOffline = threadInfoEntity.isLeaderOffline
                        matterDeviceInfo.leaderDeviceName = matterLeaderDeviceInfo?.deviceName
                        matterDeviceInfo.leaderDeviceId = threadInfoEntity.matterLeader
                        matterDeviceInfo.leaderLanIp = matterLeaderDeviceInfo?.lanIp
                        matterDeviceInfo.inTheLan = threadInfoEntity.inTheLan
                        matterDeviceInfo.itemType = 12
                        matterDeviceInfo.isCurrent = matterDeviceInfo.did == initialThreadDid
                        // Matching happens only on the first request without sync. If several
                        // threads contain the matching did, the last one wins.
                        if (matterDeviceInfo.did == pendingManualSelectedDid && isFirstRequest && !shouldSync) {
                            selectedThreadToUpdate = threadInfoEntity
                        }
                    }
                    // This replaces the caller's device list with the sorted copy.
                    threadInfoEntity.deviceInfo = deviceInfos

                    mList.add(threadInfoEntity)
                    beforeEntity = threadInfoEntity
                }
            } else {
                // A thread with no devices that isn't third-party is shown as a plain row unless
                // getHiddenEntity is set.
                if (!getHiddenEntity) {
                    mList.add(emptySpaceBean)
                    threadInfoEntity.itemType = 11
                    mList.add(threadInfoEntity)
                }
            }
        }

        // mList is returned as the read-only list, so the result shares that same instance.
        return BuildResult(
            list = mList,
            emptyThreadInfo = tempEmptyThreadItem,
            selectedThreadToUpdate = selectedThreadToUpdate,
        )
    }
}
