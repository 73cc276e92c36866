/*
 * Builds the album's filter tabs for each camera model, and turns recorded clips into display
 * text, an event type code and four icon drawables. albumConfigEntity, p2pTypeList and
 * getGalleryManagerTypeMap each choose a hard-coded tab list, by exact model string or by model
 * predicate. The first two then pass that list through enhanceTabsByDeviceFeature, which appends
 * tabs supplied by rules and widens a leading all-videos tab. getEventDesData reads a
 * GalleryData's videoType and id list, looks up names in the face and car maps the caller passes
 * in, and returns an EventDesData; multi-tag clips go to getMultipleTagCameraEventDes instead.
 * That path collects types, fills in dynamic labels, sorts them by priority and joins them into
 * one string; every call builds fresh lists and maps, and strings are resolved through getApp().
 */
package com.drabevan.module.camera.config

import androidx.annotation.StringRes
import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.camera.CameraSDKManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.melnovik.album.playback.isMultipleTagEvent
import com.drabevan.module.camera.melnovik.settingpage.GalleryManageFragment
import com.drabevan.module.camera.utils.TextListFormatter
import com.drabevan.module.camera.widget.eventruler.isAIVideo

/**
 * Has no instance state; every member lives in the companion object and is called as
 * AlbumStartUtils.member.
 */
class AlbumStartUtils {

    companion object {
        /**
         * These are the values getEventDesData returns in EventDesData.type. They are a separate
         * numbering from the videoType codes read from GalleryData and used in every TabEntity
         * here. For example, videoType 30 yields FIRE_DETECTED (24), while videoType 24 yields
         * ALARM_SOUND (13).
         */
        const val PERSON_DETECTED = 1 // 人型侦测
        const val STRANGER_DETECTED = 2 // 陌生人侦测
        const val VEHICLE_DETECTED = 3 // 车辆识别
        const val UNKNOWN_VEHICLE_DETECTED = 4 // 未知车辆侦测
        const val VEHICLE_APPROACHING = 5 // 车辆靠近
        const val VEHICLE_LEAVING = 6 // 车辆离开
        const val GESTURE_DETECTED = 7 // 手势侦测
        /**
         * Returned for videoType 8. Face clips (videoType 7) report PERSON_DETECTED or
         * STRANGER_DETECTED instead.
         */
        const val HUMAN_SHAPE_DETECTED = 8 // 人形侦测
        const val PERSON_LOITERING = 9 // 人员徘徊
        const val DOORBELL_PRESSED = 10 // 门铃被按下
        const val TAMPERING_ALERT = 11 // 防拆警报
        const val BABY_CRYING = 12 // 婴儿啼哭
        const val ALARM_SOUND = 13 // 报警声音
        const val DOG_BARKING = 14 // 犬吠
        const val COUGH_DETECTED = 15 // 咳嗽声
        const val PET_DETECTED = 16 // 宠物侦测
        const val PACKAGE_ARRIVED = 17 // 包裹到达
        const val PACKAGE_DISAPPEARED = 18 // 包裹消失
        const val CAMERA_OBSTRUCTED = 19 // 摄像机遮挡
        const val ABNORMAL_SOUND_DETECTED = 20 // 异常声音
        const val MOTION_DETECTED = 21 // 移动侦测
        /**
         * Returned for videoType 4, whereas videoType 22 returns ASSOCIATE_EVENT, so the same
         * number means different things on the input side and the output side.
         */
        const val AUTOMATION = 22 // 自动化
        /**
         * Returned for videoType 11; videoType 23 returns BABY_CRYING instead.
         */
        const val CRYING_DETECTED = 23 // 哭声侦测
        const val FIRE_DETECTED = 24 // 火情
        const val SMILE_DETECTED = 25 // 微笑
        const val FENCE_ENTER = 26 // 围栏进入
        const val FENCE_LEAVE = 27 // 围栏离开
        const val FACE_MASK_DETECTED = 28 // 口鼻覆盖
        const val FACE_MASK_OR_LEAVE = 29 // 遮挡或离开
        const val SNORE_DETECTED = 30 // 打呼噜
        const val LOUD_NOISE_DETECTED = 31 // 环境声
        /**
         * Returned for videoType 22. It is set at 101 so it stays outside the run of consecutive
         * codes above.
         */
        const val ASSOCIATE_EVENT = 101 // 关联事件
        /**
         * getEventDesData returns this both for AI videos and for multi-tag clips, so callers tell
         * the two apart only by text and icons. Int.MAX_VALUE keeps it clear of every regular
         * code.
         */
        const val MULTIPLE_EVENT = Int.MAX_VALUE // 多事件
        /**
         * Sits one below MULTIPLE_EVENT, so the two special codes differ from each other and from
         * the small regular codes.
         */
        const val AI_EVENT = Int.MAX_VALUE - 1 // AI事件

        /**
         * These synthetic keys are used only by the multi-event description. videoType 7 (face)
         * splits into named and stranger, and videoType 20 (vehicle) splits into named, stranger
         * and no-id. They sit far above every videoType literal in this file, so they can share
         * one set, one label map and one priority map with plain videoType values without
         * colliding.
         */
        private const val FACE_NAMED = 10001
        private const val FACE_STRANGER = 10002
        private const val CAR_NAMED = 10003
        private const val CAR_STRANGER = 10004
        private const val CAR_AI = 10005

        /**
         * With SOURCE retention the annotation is dropped at compile time, so it is absent from
         * class files and cannot be read by reflection at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class SourceRetention

        /**
         * 相册调用
         *
         * @param model 设备model
         * @param did 设备did
         * @param title 标题
         * @param showEdit 是否显示编辑
         * @param faceIdArray 人脸id数组
         * @param carIdArray 车辆id数组
         */
        fun albumConfigEntity(
            model: String?,
            did: String?,
            isShare: Boolean,
            isP2PState: Boolean,
            title: String?,
            showEdit: Boolean,
            faceIdArray: LongArray?,
            carIdArray: LongArray?,
            bzId: String? = null,
        ): AlbumConfigEntity {
            // Every model branch below starts this list with the all-videos tab, and its typeIds
            // become the initial selection handed to AlbumConfigEntity. Each TabEntity pairs a
            // title string resource with the videoType codes that tab filters on.
            val filterEntityList = arrayListOf<TabEntity>()
            // Exact model strings are checked first. Only models not listed here fall through to
            // the predicate chain in the else branch.
            when (model) {
                "lumi.camera.acn007", "lumi.camera.acn006" -> {
                    // This all-videos tab lists exactly the nine codes covered by the other tabs
                    // of this branch, so selecting it filters on those nine and nothing else. It
                    // qualifies as the all-videos tab by both size and title.
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_all_videos, intArrayOf(22, 8, 23, 24, 25, 26, 6, 27, 4)))
                    filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                    filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_aby_crying, intArrayOf(23)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_alarm_sound, intArrayOf(24)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_barking, intArrayOf(25)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_coughing, intArrayOf(26)))
                    filterEntityList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                    filterEntityList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                }

                "lumi.camera.gwpagl01", "lumi.camera.gwpgl1" -> {
                    // This all-videos tab carries the single code 0 instead of listing types. It
                    // still counts as the all-videos tab in updateAllVideoTab because of its
                    // title, so codes added by rules are merged in after 0.
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_all_videos, intArrayOf(0)))
                    filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                    filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    // Abnormal sound is code 5, which getEventDesData reports as
                    // ABNORMAL_SOUND_DETECTED.
                    filterEntityList.add(TabEntity(R.string.camera_title_abnormal_sound_detection, intArrayOf(5)))
                    filterEntityList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                    filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                    filterEntityList.add(TabEntity(R.string.camera_title_pet_sence, intArrayOf(9)))
                    filterEntityList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                    filterEntityList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                }

                else -> {
                    // Predicates are tried from top to bottom and the first match wins. A model
                    // accepted by more than one check therefore gets the earlier tab set.
                    when {
                        // The G4 Pro list has no human-shape or motion tab; its specific tabs are
                        // face (7), loitering (12), doorbell (13) and tamper (14).
                        CameraConfig.isG4ProCamera(model) -> {
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_all_videos, intArrayOf(0)))
                            filterEntityList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                            filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_stay, intArrayOf(12)))
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_ring_bell, intArrayOf(13)))
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_dismantle, intArrayOf(14)))
                            filterEntityList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            filterEntityList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        CameraConfig.isG400Camera(model) -> {
                            // This tab mixes 0 with explicit codes. enhanceTabsByDeviceFeature
                            // tests against all nine, so a rule candidate whose codes all appear
                            // here counts as already present.
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_all_videos, intArrayOf(0, 6, 22, 8, 13, 14, 19, 27, 4)))
                            filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                            filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_ring_bell, intArrayOf(13)))
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_dismantle, intArrayOf(14)))
                            // A single tab filters on two codes: getEventDesData shows 32 as
                            // entering the fence and 33 as leaving it.
                            filterEntityList.add(TabEntity(R.string.app_40_camera_all_video_tag123, intArrayOf(33, 32)))
                            filterEntityList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            filterEntityList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        // Exact string comparisons sit inside the predicate chain, so their
                        // position relative to the CameraConfig checks decides precedence.
                        model == "lumi.camera.acn005" || model == "lumi.camera.agl002" -> {
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_all_videos, intArrayOf(0)))
                            filterEntityList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_stay, intArrayOf(12)))
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_ring_bell, intArrayOf(13)))
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_dismantle, intArrayOf(14)))
                            filterEntityList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        CameraConfig.isG5Camera(model) -> {
                            // A fifteen-code all-videos tab. With more than three codes,
                            // isAllVideoTab accepts it by size as well as by title.
                            filterEntityList.add(
                                TabEntity(
                                    R.string.camera_control_visitor_all_videos,
                                    intArrayOf(7, 20, 22, 8, 12, 23, 24, 25, 26, 9, 18, 28, 19, 27, 4),
                                ),
                            )
                            filterEntityList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                            // Vehicle recognition is code 20; getEventDesData resolves its ids
                            // against the car map.
                            filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_vehicle_iden, intArrayOf(20)))
                            filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_stay, intArrayOf(12)))
                            filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_aby_crying, intArrayOf(23)))
                            filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_alarm_sound, intArrayOf(24)))
                            filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_barking, intArrayOf(25)))
                            filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_coughing, intArrayOf(26)))
                            filterEntityList.add(TabEntity(R.string.camera_title_pet_sence, intArrayOf(9)))
                            // The package tab covers both 18 and 28, which getEventDesData shows
                            // as package detected and package removed.
                            filterEntityList.add(TabEntity(R.string.app_camera_home_package_identification, intArrayOf(18, 28)))
                            filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_lens_occlusion, intArrayOf(19)))
                            filterEntityList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            filterEntityList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        CameraConfig.isG350Camera(model) -> {
                            // Besides the codes shared with G5, this list includes 31, 36 and 37,
                            // which getEventDesData labels as smile, loud sound and snore.
                            filterEntityList.add(
                                TabEntity(
                                    R.string.camera_control_visitor_all_videos,
                                    intArrayOf(7, 6, 22, 8, 23, 24, 25, 26, 9, 19, 27, 4, 31, 36, 37),
                                ),
                            )
                            filterEntityList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                            filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                            filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                            filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_aby_crying, intArrayOf(23)))
                            filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_alarm_sound, intArrayOf(24)))
                            filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_barking, intArrayOf(25)))
                            filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_coughing, intArrayOf(26)))
                            filterEntityList.add(TabEntity(R.string.camera_title_pet_sence, intArrayOf(9)))
                            filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_lens_occlusion, intArrayOf(19)))
                            filterEntityList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            filterEntityList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                            // Codes 31, 36 and 37 each get a separate tab, appended after
                            // automation.
                            filterEntityList.add(TabEntity(R.string.p0me3vk1Aa723, intArrayOf(31)))
                            filterEntityList.add(TabEntity(R.string.app_40_camera_all_video_tag126, intArrayOf(36)))
                            filterEntityList.add(TabEntity(R.string.app_40_camera_all_video_tag125, intArrayOf(37)))
                        }
                        model == "lumi.camera.acn016" || model == "lumi.camera.agl005" -> {
                            // This all-videos tab lists the five codes of the four tabs below plus
                            // associated events (22); its title makes it the merge target for
                            // rule-added codes.
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_all_videos, intArrayOf(6, 8, 22, 27, 4)))
                            filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                            filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                            filterEntityList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            filterEntityList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        CameraConfig.isG2HProCamera(model) -> {
                            // The G2H Pro all-videos tab has five codes, so it qualifies by size
                            // even apart from its title.
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_all_videos, intArrayOf(22, 5, 6, 27, 4)))
                            filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            filterEntityList.add(TabEntity(R.string.camera_title_abnormal_sound_detection, intArrayOf(5)))
                            filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                            filterEntityList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            filterEntityList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        else -> {
                            // This is the fallback for any model not matched above. A null model
                            // also reaches this chain and lands here unless one of the
                            // CameraConfig checks accepts null.
                            filterEntityList.add(TabEntity(R.string.camera_control_visitor_all_videos, intArrayOf(0)))
                            filterEntityList.add(TabEntity(R.string.camera_title_abnormal_sound_detection, intArrayOf(5)))
                            filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                            filterEntityList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                    }
                }
            }
            // Runs before the entity is built, so any codes merged into the first tab become part
            // of the initial selection taken from first() below.
            enhanceTabsByDeviceFeature(filterEntityList, model, bzId)
            // first() throws on an empty list. Every branch above adds at least one tab and
            // enhancement only appends, so it always returns the all-videos tab, possibly widened.
            val albumConfigEntity = AlbumConfigEntity(did, model, filterEntityList, filterEntityList.first().typeIds, isShare, isP2PState)
            albumConfigEntity.title = title
            albumConfigEntity.isShowEdit = showEdit
            // The style is fixed to 1 whatever the model or the other arguments.
            albumConfigEntity.albumStyle = 1
            albumConfigEntity.faceIdArray = faceIdArray
            albumConfigEntity.carIdArray = carIdArray
            return albumConfigEntity
        }

        /**
         * Returns the fixed value 90 for every device; nothing is read from the model or from
         * settings.
         */
        fun albumGetStorageDay(): Long {
            return 90
        }

        /**
         * 根据匹配的设备特性规则，将列表中尚未包含的候选 tab 追加进去，并同步更新全部视频 tab。
         */
        fun enhanceTabsByDeviceFeature(
            tabList: MutableList<TabEntity>,
            model: String?,
            bzId: String?,
        ) {
            // Rules are matched on the model and the optional bzId. With no matching rule the
            // list, including its first tab, is left unchanged.
            val matchedRules = DeviceFeatureRuleManager.getMatchingRules(model, bzId)
            if (matchedRules.isEmpty()) return

            for (rule in matchedRules) {
                // tabProvider is called once per matched rule on each call, so the candidate tabs
                // are built afresh each time.
                val candidateTabs = rule.tabProvider()
                // A candidate counts as present when any existing tab's codes include all of its
                // codes, so a wide all-videos tab can satisfy it. On G400, a candidate [19] is
                // skipped because the all-videos tab lists 19, while [34, 35] is added. Candidates
                // are checked against the list as it was before this rule appended anything, so
                // two identical candidates from one rule are both added.
                val missingTabs = candidateTabs.filter { candidate ->
                    tabList.any { existing -> existing.typeIds.containsAll(candidate.typeIds) }.not()
                }
                if (missingTabs.isEmpty()) continue
                tabList.addAll(missingTabs)
                // Merges the new codes into the first tab so that "all videos" also covers them.
                // Later rules then test their candidates against this widened tab.
                updateAllVideoTab(tabList, missingTabs)
            }
        }

        /**
         * A tab counts as all-videos when it has more than three codes or carries the all-videos
         * title. For example, [22, 5, 6, 27, 4] passes by size and [0] passes by title, while a
         * single-code tab such as [7] fails both.
         */
        private fun isAllVideoTab(tab: TabEntity): Boolean {
            return tab.typeIds.size > 3 || tab.titleResId == R.string.camera_control_visitor_all_videos
        }

        private fun updateAllVideoTab(tabList: MutableList<TabEntity>, newTabs: List<TabEntity>) {
            // There is nothing to merge when either list is empty.
            if (tabList.isEmpty() || newTabs.isEmpty()) return
            val allTab = tabList.firstOrNull()
            if (allTab == null) return
            // Only the leading tab is considered. In p2pTypeList the first tab is a single-code
            // tab such as [7] or [6], so new tabs are appended there without any merge.
            if (!isAllVideoTab(allTab)) return
            // Example: first tab [6, 8, 22, 27, 4] with new tabs [33, 32] and [34, 35] gives 6, 8,
            // 22, 27, 4, 33, 32, 34, 35. Because a set is used, codes already present are not
            // repeated, and toMutableSet keeps the existing order with the new codes after it.
            val typesToAdd = newTabs.flatMap { it.typeIds }.toSet()
            val mergedTypeIds = allTab.typeIds.toMutableSet()
            mergedTypeIds.addAll(typesToAdd)
            // The first tab is replaced, not mutated, and keeps its title. The replacement is
            // built from a Set of codes rather than an IntArray.
            tabList[0] = TabEntity(allTab.titleResId, mergedTypeIds)
        }

        /**
         * 参数非 0 时，补充缺少的 33/32 与 34/35 类型 tab
         */
        fun ensureBabyTabs(tabList: MutableList<TabEntity>, bzId: Int) {
            // Uses the same containment test as enhanceTabsByDeviceFeature: some single tab must
            // hold every code of the set.
            fun containsTypes(tabList: List<TabEntity>, typeIds: Set<Int>): Boolean {
                return tabList.any { it.typeIds.containsAll(typeIds) }
            }

            // Zero leaves the list unchanged; any other value, including a negative one, allows
            // the additions below.
            if (bzId == 0) return

            // Appended only if no tab already covers both 33 and 32. Unlike
            // enhanceTabsByDeviceFeature, this does not widen the all-videos tab, so a first tab
            // [0] keeps only 0.
            if (!containsTypes(tabList, setOf(33, 32))) {
                tabList.add(TabEntity(R.string.app_40_camera_all_video_tag123, intArrayOf(33, 32)))
            }

            // This check sees the list after the first append. A 33/32 tab cannot contain 34 and
            // 35, so the second decision depends only on tabs that were already there.
            if (!containsTypes(tabList, setOf(34, 35))) {
                tabList.add(TabEntity(R.string.iZKx0QiemB146, intArrayOf(34, 35)))
            }
        }

        /**
         * Describes a freshly constructed GalleryData against empty face and car maps, so the
         * result comes from that object's default fields. Any face or vehicle id resolves to no
         * name.
         */
        fun getP2pEventDesData(model: String): EventDesData {
            return getEventDesData(GalleryData(), LinkedHashMap(), LinkedHashMap())
        }

        /**
         * Resolves through the application object from getApp(), so the app must be initialised
         * before any method here that builds text is called.
         */
        private fun getString(@StringRes resId: Int): String {
            return getApp().getString(resId)
        }

        /**
         * 获取相册页面事件描述
         */
        fun getEventDesData(userData: GalleryData, faceInfoMap: Map<Long, FaceInfo?>, carInfoMap: Map<Long, CarInfo?>, isSummaryContent: Boolean = false) : EventDesData {
            // These defaults mean no text, type 0 and no drawable, since 0 stands for "no icon" in
            // all four slots. Each branch of the switch below sets all six values that go into the
            // result; faceContent and carContent only feed the text templates.
            var content = ""
            var img1 = 0
            var img2 = 0
            var img3 = 0
            var img4 = 0
            var type = 0
            var faceContent: String? = ""
            var carContent: String? = ""
            // AI videos are checked before multi-tag clips, so a clip meeting both is shown with
            // its own AI title and the AI icons. It returns MULTIPLE_EVENT, not AI_EVENT.
            if (userData.isAIVideo()) {
                type = MULTIPLE_EVENT
                return EventDesData(
                    type = type,
                    text = userData.videoAITitle,
                    icon1 = R.drawable.lm_camera_ai_event,
                    icon2 = R.drawable.lm_camera_ai_event_2,
                    icon3 = R.drawable.lm_camera_ai_event,
                    icon4 = R.drawable.lm_camera_ai_event,
                )
            }
            // Multi-tag clips get one combined string built from their typeListInfo entries with
            // the same face and car maps, and the single-event switch below is skipped.
            if (userData.isMultipleTagEvent()) {
                type = MULTIPLE_EVENT
                return EventDesData(
                    type = type,
                    text = getMultipleTagCameraEventDes(userData.typeListInfo, faceInfoMap, carInfoMap),
                    icon1 = R.drawable.lm_camera_multi_tag,
                    icon2 = R.drawable.lm_camera_multi_tag_2,
                    icon3 = R.drawable.lm_camera_multi_tag,
                    icon4 = R.drawable.lm_camera_multi_tag,
                )
            }
            // Handles single-event clips by videoType. The type it reports comes from the
            // constants above, not from the videoType value itself.
            when (userData.videoType) {
                // These codes include 999 (screenshots and videos), 3 (time-lapse) and 2
                // (feedback), as used by getGalleryManagerTypeMap. They get no text, type 0 and no
                // icons.
                0, 2, 3, 999 -> {
                    content = ""
                    type = 0
                    img1 = 0
                    img2 = 0
                    img3 = 0
                    img4 = 0
                }
                4 -> {
                    content = getApp().getString(R.string.camera_record_automation)
                    type = AlbumStartUtils.AUTOMATION
                    img1 = R.drawable.lm_camera_video_auto
                    img2 = R.drawable.lm_camera_playback_auto_2
                    img3 = R.drawable.lm_camera_playback_top_auto
                    img4 = R.drawable.lm_camera_playback_auto_3
                }
                7 -> {
                    // Face branch. Ids are walked in order and collapsed by face name: an id whose
                    // name has already been seen is skipped, and an id with no map entry, no name
                    // or an empty name is dropped.
                    val faceIds: LinkedHashSet<String> = LinkedHashSet<String>()
                    val idArray = userData.idList
                    val tempIdList = mutableListOf<Long>()
                    for (id in idArray) {
                        val faceInfo = faceInfoMap[id]
                        if (faceIds.contains(faceInfo?.faceName)) {
                            continue
                        }
                        val faceName = faceInfoMap[id]?.faceName
                        if (!faceName.isNullOrEmpty()) {
                            faceIds.add(faceName)
                            tempIdList.add(id)
                        }
                    }
                    // Only faces whose FaceInfo.type is 1 survive. Example: idList [11, 12, 13],
                    // where 11 and 12 both map to name A with type 1 and 13 is missing, gives
                    // tempIdList [11] and a single value.
                    val filterTempIdList = tempIdList.filter {
                        faceInfoMap[it]?.type == 1
                    }.toLongArray()
                    val filterTempValueList = filterTempIdList.map { faceInfoMap.get(it) }

                    // Summary mode lists every surviving name through TextListFormatter; otherwise
                    // only the first surviving name is shown. Either way the string only fills the
                    // text template.
                    if (isSummaryContent) {
                        faceContent = TextListFormatter.format(filterTempValueList.filter { it?.type == 1 && it.faceName.isNullOrEmpty().not() }.map{"${it?.faceName}"})
                    } else {
                        faceContent = filterTempValueList.firstOrNull {faceInfo ->
                            faceInfo?.type == 1
                        }?.faceName
                    }

                    // The branch is chosen from the raw idList size, not the deduplicated count.
                    // In the example above idList holds three ids, so the multi-person text and
                    // icons are used even though only name A appears. In summary mode the multi
                    // case uses the single-person template with the joined names.
                    if (userData.idList.size > 1 && filterTempValueList.isNotEmpty()) {
                        content = getApp().getString(
                            if (isSummaryContent) R.string.device_control_detected_oneperson else R.string.device_control_detected_someperson,
                            faceContent
                        )
                        type = AlbumStartUtils.PERSON_DETECTED

                        //图标
                        img1 = R.drawable.lm_camera_video_multiplayer
                        img2 = R.drawable.lm_camera_playback_multiple_people_2
                        img3 = R.drawable.lm_camera_playback_top_multiple_people
                        img4 = R.drawable.lm_camera_playback_multiple_people_3
                    } else if (userData.idList.size == 1 && filterTempValueList.size == 1) {
                        content = getApp().getString(R.string.device_control_detected_oneperson, faceContent)
                        type = AlbumStartUtils.PERSON_DETECTED

                        img1 = R.drawable.lm_camera_video_visit
                        img2 = R.drawable.lm_camera_playback_face_recognition_2
                        img3 = R.drawable.lm_camera_playback_top_face_recognition
                        img4 = R.drawable.lm_camera_playback_face_recognition_3

                    } else {
                        // Reached exactly when no id resolves to a named type-1 face, whatever the
                        // idList size, including an empty list.
                        content = getApp().getString(R.string.device_control_detected_stranger)
                        type = AlbumStartUtils.STRANGER_DETECTED

                        img1 = R.drawable.lm_camera_video_stranger
                        img2 = R.drawable.lm_camera_playback_stranger_2
                        img3 = R.drawable.lm_camera_playback_top_stranger
                        img4 = R.drawable.lm_camera_playback_stranger_3

                    }
                }
                12 -> {
                    content = getApp().getString(R.string.camera_control_visitor_stay)
                    // videoType 12 maps to PERSON_LOITERING (9).
                    type = AlbumStartUtils.PERSON_LOITERING
                    img1 = R.drawable.lm_camera_video_doorway
                    img2 = R.drawable.lm_camera_playback_someone_stay_2
                    img3 = R.drawable.lm_camera_playback_top_someone_stay
                    img4 = R.drawable.lm_camera_playback_someone_stay_3
                }

                20 -> {
                    // Vehicle branch, following the face branch step for step: ids are collapsed
                    // by carName, then only CarInfo.type == 1 entries survive.
                    val carIds: LinkedHashSet<String> = LinkedHashSet<String>()
                    val idArray = userData.idList
                    val tempIdList = mutableListOf<Long>()
                    for (id in idArray) {
                        val carInfo = carInfoMap[id]
                        if (carIds.contains(carInfo?.carName)) {
                            continue
                        }
                        val carName = carInfoMap[id]?.carName
                        if (!carName.isNullOrEmpty()) {
                            carIds.add(carName)
                            tempIdList.add(id)
                        }
                    }
                    val filterTempIdList: LongArray = tempIdList.filter {
                        carInfoMap[it]?.type == 1
                    }.toLongArray()
                    val filterTempValueList = filterTempIdList.map { carInfoMap.get(it) }

                    if (isSummaryContent) {
                        carContent = TextListFormatter.format(filterTempValueList.filter { it?.type == 1 && it.carName.isNullOrEmpty().not() }.map{"${it?.carName}"})
                    } else {
                        carContent = filterTempValueList.firstOrNull {carInfo ->
                            carInfo?.type == 1
                        }?.carName
                    }
                    // As with faces, the multi-vehicle case is chosen from the raw idList size. In
                    // summary mode the single-person template is reused with the joined car names.
                    if (userData.idList.size > 1 && filterTempValueList.isNotEmpty()) {
                        content = getApp().getString(
                            if (isSummaryContent) R.string.device_control_detected_oneperson else R.string.app_camera_vehicle_recgnize_multi_named,
                            carContent
                        )

                        //图标
                        type = AlbumStartUtils.VEHICLE_DETECTED
                        img1 = R.drawable.lm_camera_video_multi_car
                        img2 = R.drawable.lm_camera_playback_multiple_car_2
                        img3 = R.drawable.lm_camera_playback_top_multiple_car
                        img4 = R.drawable.lm_camera_playback_multiple_car_3
                    } else if (userData.idList.size == 1 && filterTempValueList.size == 1) {
                        content = getApp().getString(R.string.device_control_detected_oneperson, carContent)
                        type = AlbumStartUtils.VEHICLE_DETECTED
                        img1 = R.drawable.lm_camera_video_know_car
                        img2 = R.drawable.lm_camera_playback_car_2
                        img3 = R.drawable.lm_camera_playback_top_car
                        img4 = R.drawable.lm_camera_playback_car_3
                    } else {
                        // Reached when no id resolves to a named type-1 car. An empty idList gives
                        // the generic vehicle name inside the detected template, with known-car
                        // icons. A non-empty list with no recognised car gives the unknown-vehicle
                        // text and stranger-car icons. Both cases report UNKNOWN_VEHICLE_DETECTED.
                        val vehicleDetected = userData.idList.isEmpty()
                        if (vehicleDetected) {
                            content = getApp().getString(
                                R.string.device_control_detected_oneperson,
                                getString(R.string.camera_event_type_name_vehicle),
                            )
                        } else {
                            content = getApp().getString(R.string.app_camera_vehicle_recgnize_unknow)
                        }

                        type = AlbumStartUtils.UNKNOWN_VEHICLE_DETECTED
                        //图标
                        if (vehicleDetected) {
                            img1 = R.drawable.lm_camera_video_know_car //默认使用识别的car
                            img2 = R.drawable.lm_camera_playback_car_2
                            img3 = R.drawable.lm_camera_playback_top_car
                            img4 = R.drawable.lm_camera_playback_car_3
                        } else {
                            img1 = R.drawable.lm_camera_video_stranger_car
                            img2 = R.drawable.lm_camera_playbcak_car_strenger_2
                            img3 = R.drawable.lm_camera_playbcak_top_car_strenger
                            img4 = R.drawable.lm_camera_playbcak_car_strenger_3
                        }

                    }
                }

                // videoType 6 maps to MOTION_DETECTED (21); the top-view icon serves as both icon1
                // and icon3.
                6 -> {
                    content = getApp().getString(R.string.camera_title_mobile_sence)
                    type = AlbumStartUtils.MOTION_DETECTED
                    img1 = R.drawable.lm_camera_playback_top_moving_detection
                    img2 = R.drawable.lm_camera_playback_moving_detection_2
                    img3 = img1
                    img4 = R.drawable.lm_camera_playback_moving_detection_3
                }

                // videoType 21 is shown as time-lapse video with type 0 and the same picture
                // drawable in all four slots.
                21 -> {
                    content = getApp().getString(R.string.app_camera_home_time_lapse_video)
                    type = 0
                    img1 = R.drawable.lm_camera_picture2
                    img2 = img1
                    img3 = img2
                    img4 = img1
                }
                // videoType 22 maps to ASSOCIATE_EVENT (101).
                22 -> {
                    content = getApp().getString(R.string.app_camera_playbace_select_event_associated)
                    type = AlbumStartUtils.ASSOCIATE_EVENT
                    img1 = R.drawable.lm_camera_mode_associated_event_control
                    img2 = R.drawable.lm_camera_mode_associated_event_control2
                    img3 = img1
                    img4 = R.drawable.lm_camera_playback_event_3
                }
                23 -> {
                    content =  getApp().getString(R.string.app_camera_detection_settings_ai_sound_aby_crying)
                    type = AlbumStartUtils.BABY_CRYING
                    img1 = R.drawable.lm_camera_baby_cry_detect
                    img2 = R.drawable.lm_camera_baby_cry_detect_2
                    img3 = img1
                    img4 = img1
                }
                // videoType 30 maps to FIRE_DETECTED (24); the text comes from the timeline fire
                // label.
                30 -> {
                    content = getString(R.string.camera_event_timeline_name_fire)
                    type = AlbumStartUtils.FIRE_DETECTED
                    img1 = R.drawable.lm_camera_fire
                    img2 = R.drawable.lm_camera_fire2
                    img3 = img2
                    img4 = img2
                }
                31 -> {
                    content = getString(R.string.app_camera_all_video_desc_smile)
                    type = AlbumStartUtils.SMILE_DETECTED
                    img1 = R.drawable.lm_camera_smile
                    img2 = R.drawable.lm_camera_smile2
                    img3 = img2
                    img4 = img2
                }
                // videoType 32 is entering and 33 is leaving the fence. Both use the same two
                // fence drawables and differ only in text and type.
                32 -> {
                    content = getString(R.string.app_camera_all_video_desc_entering_fence)
                    type = AlbumStartUtils.FENCE_ENTER
                    img1 = R.drawable.lm_camera_fence
                    img2 = R.drawable.lm_camera_fence2
                    img3 = img2
                    img4 = img1
                }
                33 -> {
                    content = getString(R.string.app_camera_all_video_desc_leaving_fence)
                    type = AlbumStartUtils.FENCE_LEAVE
                    img1 = R.drawable.lm_camera_fence
                    img2 = R.drawable.lm_camera_fence2
                    img3 = img2
                    img4 = img1
                }
                // videoTypes 34 and 35 share the mouth drawables and report FACE_MASK_DETECTED and
                // FACE_MASK_OR_LEAVE respectively.
                34 -> {
                    content = getString(R.string.iZKx0QiemB146)
                    type = AlbumStartUtils.FACE_MASK_DETECTED
                    img1 = R.drawable.lm_camera_mouth
                    img2 = R.drawable.lm_camera_mouth2
                    img3 = img2
                    img4 = img1
                }
                35 -> {
                    content = getString(R.string.app_camera_all_video_desc_mouth_nose_covering_or_out_of_frame_short)
                    type = AlbumStartUtils.FACE_MASK_OR_LEAVE
                    img1 = R.drawable.lm_camera_mouth
                    img2 = R.drawable.lm_camera_mouth2
                    img3 = img2
                    img4 = img1
                }
                // 37 is snore and 36 is loud sound. The when matches by value, so the order of
                // these branches does not affect the result.
                37 -> {
                    content = getString(R.string.app_camera_all_video_desc_snore)
                    type = AlbumStartUtils.SNORE_DETECTED
                    img1 = R.drawable.lm_camera_snore
                    img2 = R.drawable.lm_camera_snore2
                    img3 = img2
                    img4 = img1
                }
                36 -> {
                    content = getString(R.string.app_camera_all_video_desc_loud_sound)
                    type = AlbumStartUtils.LOUD_NOISE_DETECTED
                    img1 = R.drawable.lm_camera_loud_noise
                    img2 = R.drawable.lm_camera_loud_noise2
                    img3 = img2
                    img4 = img2
                }
                26 -> {
                    content = getApp().getString(R.string.app_camera_detection_settings_ai_sound_coughing)
                    type = AlbumStartUtils.COUGH_DETECTED
                    img1 = R.drawable.lm_camera_cough_detect
                    img2 = R.drawable.lm_camera_cough_detect_2
                    img3 = img1
                    img4 = img1
                }
                // Security clips report type 0, the same as empty or unknown clips, so they are
                // recognised by text and icons rather than by type.
                27 -> {
                    content = getApp().getString(R.string.security_guard_title)// 安保
                    type = 0
                    img1 = R.drawable.lm_camera_security_guard3
                    img2 = R.drawable.lm_camera_security_guard3_2
                    img3 = img1
                    img4 = img3
                }
                9 -> {
                    content = getApp().getString(R.string.app_camera_event_pet_recog)
                    type = AlbumStartUtils.PET_DETECTED
                    img1 = R.drawable.lm_camera_video_cat
                    img2 = R.drawable.lm_camera_playback_pet_2
                    img3 = R.drawable.lm_camera_playback_top_pet
                    img4 = R.drawable.lm_camera_playback_pet_3
                }
                25 -> {
                    content =  getApp().getString(R.string.app_camera_detection_settings_ai_sound_barking)
                    type = AlbumStartUtils.DOG_BARKING
                    img1 = R.drawable.lm_camera_pet_sound_detect
                    img2 = R.drawable.lm_camera_pet_sound_detect_2
                    img3 = img1
                    img4 = img1
                }
                24 -> {
                    content = getApp().getString(R.string.app_camera_detection_settings_ai_sound_alarm_sound)  // 报警声音
                    type = AlbumStartUtils.ALARM_SOUND
                    img1 = R.drawable.lm_camera_alarm_sound_detect
                    img2 = R.drawable.lm_camera_alarm_sound_detect_2
                    img3 = img1
                    img4 = img1
                }
                8 -> {
                    content = getApp().getString(R.string.app_camera_event_human_recog)
                    type = AlbumStartUtils.HUMAN_SHAPE_DETECTED
                    img1 = R.drawable.lm_camera_has_human
                    img2 = R.drawable.lm_camera_playback_human_recognition_2
                    img3 = R.drawable.lm_camera_playback_top_human_recognition
                    img4 = R.drawable.lm_camera_playback_human_recognition_3
                }
                // videoType 11 gets crying text and CRYING_DETECTED, but 0 in every icon slot, so
                // no drawable is shown.
                11 -> {
                    content =  getApp().getString(R.string.camera_title_cry_sence)
                    type = AlbumStartUtils.CRYING_DETECTED
                    img1 = 0
                    img2 = img1
                    img3 = img2
                    img4 = img1
                }
                19 -> {
                    content = getApp().getString(R.string.app_camera_event_lens_occlusion)
                    type = AlbumStartUtils.CAMERA_OBSTRUCTED
                    img1 = R.drawable.lm_camera_video_len
                    img2 = R.drawable.lm_camera_playback_lens_occlusion_2
                    img3 = R.drawable.lm_camera_playback_top_lens_occlusion
                    img4 = R.drawable.lm_camera_playback_lens_occlusion_3
                }
                5 -> {
                    content = getApp().getString(R.string.camera_title_voice_sence)
                    type = AlbumStartUtils.ABNORMAL_SOUND_DETECTED
                    img1 = R.drawable.lm_camera_playback_top_sound_detection
                    img2 = R.drawable.lm_camera_playback_sound_detection_2
                    img3 = img1
                    img4 = R.drawable.lm_camera_playback_sound_detection_3
                }
                // Starts as PACKAGE_DISAPPEARED with removed-package text and switches to
                // PACKAGE_ARRIVED only for 18. A 28 clip keeps the removed text and type.
                18, 28 -> {
                    content = ""
                    type = AlbumStartUtils.PACKAGE_DISAPPEARED
                    // 包裹已检测
                    if (userData.videoType == 18) {
                        content = getApp().getString(R.string.app_camera_playback_package_detected)
                        type = AlbumStartUtils.PACKAGE_ARRIVED
                    } else { //包裹被拿走
                        content = getApp().getString(R.string.app_camera_playback_package_removed)
                    }
                    img1 = R.drawable.lm_camera_video_package
                    img2 = R.drawable.lm_camera_playback_package_identification_2
                    img3 = R.drawable.lm_camera_playback_top_package_identification
                    img4 = R.drawable.lm_camera_playback_package_identification_3
                }
                13 -> {
                    // videoType 13 maps to DOORBELL_PRESSED (10).
                    content = getApp().getString(R.string.device_control_visitor_ring_bell_writing)
                    type = AlbumStartUtils.DOORBELL_PRESSED
                    img1 = R.drawable.lm_camera_video_doorbell
                    img2 = R.drawable.lm_camera_playback_ring_bell_2
                    img3 = R.drawable.lm_camera_playback_top_ring_bell
                    img4 = R.drawable.lm_camera_playback_ring_bell_3
                }
                14 -> {
                    // videoType 14 maps to TAMPERING_ALERT (11); icon3 reuses icon2.
                    content = getApp().getString(R.string.device_control_visitor_dismantle_writing)
                    type = AlbumStartUtils.TAMPERING_ALERT
                    img1 = R.drawable.lm_camera_video_forcibly
                    img2 = R.drawable.lm_camera_playback_forcibly_2
                    img3 = img2
                    img4 = R.drawable.lm_camera_playback_forcibly_3
                }

                else -> {
                    // Any other videoType, for example 29 or 10, gets no text and type 0 but still
                    // shows the stranger drawables.
                    content = ""
                    type = 0
                    img1 = R.drawable.lm_camera_video_stranger
                    img2 = R.drawable.lm_camera_playback_stranger_2
                    img3 = R.drawable.lm_camera_playback_top_stranger
                    img4 = R.drawable.lm_camera_playback_stranger_3
                }
            }
            val eventDesData = EventDesData(
                type = type,
                text = content,
                icon1 = img1,
                icon2 = img2,
                icon3 = img3,
                icon4 = img4
            )
            return eventDesData
        }

        fun getGalleryManagerTypeMap(mModel: String): MutableMap<Int, GalleryManageFragment.GalleryTab> {
            // Map keyed by the same index passed as each GalleryTab's first argument. mutableMapOf
            // keeps insertion order, so entries iterate as 0, then 1 if present, then 2 or 3.
            val tabMap = mutableMapOf<Int, GalleryManageFragment.GalleryTab>()
            val snapshotVideoGalleryTab =
                GalleryManageFragment.GalleryTab(
                    0,
                    getApp().getString(R.string.camera_title_gallery_screenshot_video),
                    null,
                )
            val typeList = arrayListOf<TabEntity>()
            // The screenshot tab filters on the single code 999, which getEventDesData describes
            // with empty text and no icons.
            typeList.add(TabEntity(R.string.camera_title_gallery_screenshot_video, intArrayOf(999)))
            snapshotVideoGalleryTab.setVideoTypeList(typeList)
            // Key 0 is added for every model.
            tabMap[0] = snapshotVideoGalleryTab
            val pushVideoGalleryTab =
                GalleryManageFragment.GalleryTab(
                    1,
                    getApp().getString(R.string.camera_title_push_small_video),
                    null,
                )
            // Follows the model branching of albumConfigEntity, but with no all-videos tab. It is
            // not passed through enhanceTabsByDeviceFeature, so rule-supplied tabs never appear in
            // it.
            val pushVideoTypeList = arrayListOf<TabEntity>()
            when (mModel) {
                "lumi.camera.acn007", "lumi.camera.acn006" -> {
                    pushVideoTypeList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    pushVideoTypeList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                    // The four sound codes are grouped into one tab here, whereas the album list
                    // gives each its own tab.
                    pushVideoTypeList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound, intArrayOf(23,25,24,26)))
                    pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                    pushVideoTypeList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                    pushVideoTypeList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                }

                "lumi.camera.gwpagl01", "lumi.camera.gwpgl1" -> {
                    pushVideoTypeList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    pushVideoTypeList.add(TabEntity(R.string.camera_title_abnormal_sound_detection, intArrayOf(5)))
                    pushVideoTypeList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                    pushVideoTypeList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                    pushVideoTypeList.add(TabEntity(R.string.camera_title_pet_sence, intArrayOf(9)))
                    pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                    pushVideoTypeList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                    pushVideoTypeList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                }

                else -> {
                    when {
                        // Predicates are checked in the same order as in albumConfigEntity, so a
                        // model reaches the matching branch in both lists.
                        CameraConfig.isG4ProCamera(mModel) -> {
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_control_visitor_stay, intArrayOf(12)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_control_visitor_ring_bell, intArrayOf(13)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_control_visitor_dismantle, intArrayOf(14)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            pushVideoTypeList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            pushVideoTypeList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        // Unlike the album list, this G400 push list includes face (7) and
                        // loitering (12) tabs.
                        CameraConfig.isG400Camera(mModel) -> {
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_control_visitor_stay, intArrayOf(12)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_control_visitor_ring_bell, intArrayOf(13)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_control_visitor_dismantle, intArrayOf(14)))
                            pushVideoTypeList.add(TabEntity(R.string.app_40_camera_all_video_tag123, intArrayOf(33, 32)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            pushVideoTypeList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            pushVideoTypeList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        mModel == "lumi.camera.acn005" || mModel == "lumi.camera.agl002" -> {
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_control_visitor_stay, intArrayOf(12)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_control_visitor_ring_bell, intArrayOf(13)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_control_visitor_dismantle, intArrayOf(14)))
                            pushVideoTypeList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        CameraConfig.isG5Camera(mModel) -> {
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_control_visitor_stay, intArrayOf(12)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_pet_sence, intArrayOf(9)))
                            // The package tab again covers both 18 (arrived) and 28 (removed).
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_home_package_identification, intArrayOf(18, 28)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_lens_occlusion, intArrayOf(19)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_vehicle_iden, intArrayOf(20)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound, intArrayOf(23,25,24,26)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            pushVideoTypeList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            pushVideoTypeList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        CameraConfig.isG350Camera(mModel) -> {
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_pet_sence, intArrayOf(9)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_lens_occlusion, intArrayOf(19)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound, intArrayOf(23,25,24,26)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            pushVideoTypeList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            pushVideoTypeList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                            pushVideoTypeList.add(TabEntity(R.string.p0me3vk1Aa723, intArrayOf(31)))
                            pushVideoTypeList.add(TabEntity(R.string.app_40_camera_all_video_tag126, intArrayOf(36)))
                            pushVideoTypeList.add(TabEntity(R.string.app_40_camera_all_video_tag125, intArrayOf(37)))
                        }
                        mModel == "lumi.camera.acn016" || mModel == "lumi.camera.agl005" -> {
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            pushVideoTypeList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            pushVideoTypeList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        CameraConfig.isG2HProCamera(mModel) -> {
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_abnormal_sound_detection, intArrayOf(5)))
                            pushVideoTypeList.add(TabEntity(R.string.app_camera_playbace_select_event_associated, intArrayOf(22)))
                            pushVideoTypeList.add(TabEntity(R.string.security_guard_title, intArrayOf(27)))
                            pushVideoTypeList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                        else -> {
                            // This fallback is shared by every unmatched model and matches the
                            // album fallback minus its all-videos tab.
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                            pushVideoTypeList.add(TabEntity(R.string.camera_title_abnormal_sound_detection, intArrayOf(5)))
                            pushVideoTypeList.add(TabEntity(R.string.common_automation, intArrayOf(4)))
                        }
                    }
                }
            }
            // The push tab is added only when the model is not a Ys camera and CameraSDKManager
            // reports not-SDK. Otherwise key 1 is absent, even though the list above was built.
            if (!CameraPageConfigEntity.isYsCamera(mModel) && CameraSDKManager.isNotSDK()) {
                pushVideoGalleryTab.setVideoTypeList(pushVideoTypeList)
                tabMap[1] = pushVideoGalleryTab
            }

            // Adds at most one extra tab, keyed by exact model string and independent of the
            // branches above. A model in neither list gets only key 0 and possibly key 1.
            when (mModel) {
                "lumi.camera.acn003", "lumi.camera.acn006", "lumi.camera.acn007", "lumi.camera.acn008",
                "lumi.camera.acn009", "lumi.camera.acn010", "lumi.camera.acn011", "lumi.camera.acn016",
                "lumi.camera.agl001", "lumi.camera.agl003", "lumi.camera.agl004", "lumi.camera.agl005",
                "lumi.camera.agl010" -> {
                    val otherGalleryTab = GalleryManageFragment.GalleryTab(
                        2,
                        getApp().getString(R.string.other_title_time_lapse_photography),
                        null
                    )
                    val otherTypeList = arrayListOf<TabEntity>()
                    // The time-lapse tab filters on code 3 and is built from a HashSet rather than
                    // an IntArray.
                    val otherTypeIdSet = hashSetOf<Int>()
                    otherTypeIdSet.add(3)
                    val eventgedTypedTab = TabEntity(R.string.other_title_time_lapse_photography, otherTypeIdSet)
                    otherTypeList.add(eventgedTypedTab)
                    otherGalleryTab.setVideoTypeList(otherTypeList)
                    tabMap[2] = otherGalleryTab
                }
                "lumi.camera.gwag03", "lumi.camera.gwagl02" -> {
                    val feedbackGalleryTab = GalleryManageFragment.GalleryTab(
                        3,
                        getApp().getString(R.string.camera_title_feedback_small_video),
                        null
                    )
                    val otherTypeList = arrayListOf<TabEntity>()
                    val otherTypeIdSet = hashSetOf<Int>()
                    // The feedback tab filters on code 2 under key 3.
                    otherTypeIdSet.add(2)
                    val feadbackTypedTab = TabEntity(R.string.camera_title_feedback_small_video, otherTypeIdSet)
                    otherTypeList.add(feadbackTypedTab)
                    feedbackGalleryTab.setVideoTypeList(otherTypeList)
                    tabMap[3] = feedbackGalleryTab
                }
            }

            return tabMap
        }

        fun p2pTypeList(mode: String?, model: String?, bzId: String? = null): List<TabEntity> {
            // The device-side list is chosen through CameraPageConfigEntity predicates rather than
            // raw model strings, and a null model becomes an empty string. No all-videos tab is
            // added, so enhancement later only appends and never merges.
            val filterEntityList = mutableListOf<TabEntity>()
            val cameraModel = CameraPageConfigEntity(mode, model ?: "")
            // The first matching predicate wins. isG4 and isG4Pro share one branch, and the
            // isG4DoorBell property yields the same four tabs.
            when{
                cameraModel.isG5() -> {
                    filterEntityList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                    filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_vehicle_iden, intArrayOf(20)))
                    filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_stay, intArrayOf(12)))
                    filterEntityList.add(TabEntity(R.string.camera_title_pet_sence, intArrayOf(9)))
                    filterEntityList.add(TabEntity(R.string.app_camera_home_package_identification, intArrayOf(18, 28)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_aby_crying, intArrayOf(23)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_alarm_sound, intArrayOf(24)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_barking, intArrayOf(25)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_coughing, intArrayOf(26)))
                    filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_lens_occlusion, intArrayOf(19)))

                }
                // G350 includes motion (6) and the 31, 36 and 37 tabs; G5 instead has vehicle (20)
                // and package (18, 28) tabs.
                cameraModel.isG350() -> {
                    filterEntityList.add(
                        TabEntity(R.string.camera_title_face_sence, intArrayOf(7)),
                    )
                    filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                    filterEntityList.add(TabEntity(R.string.camera_title_pet_sence, intArrayOf(9)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_aby_crying, intArrayOf(23)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_alarm_sound, intArrayOf(24)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_barking, intArrayOf(25)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_coughing, intArrayOf(26)))
                    filterEntityList.add(TabEntity(R.string.app_camera_playbace_select_event_lens_occlusion, intArrayOf(19)))
                    filterEntityList.add(TabEntity(R.string.p0me3vk1Aa723, intArrayOf(31)))
                    filterEntityList.add(TabEntity(R.string.app_40_camera_all_video_tag126, intArrayOf(36)))
                    filterEntityList.add(TabEntity(R.string.app_40_camera_all_video_tag125, intArrayOf(37)))
                }
                // G2H gets only motion and abnormal sound.
                cameraModel.isG2H() -> {
                    filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    filterEntityList.add(TabEntity(R.string.camera_title_abnormal_sound_detection, intArrayOf(5)))
                }
                cameraModel.isG3() -> {
                    filterEntityList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                    filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    filterEntityList.add(TabEntity(R.string.camera_title_abnormal_sound_detection, intArrayOf(5)))
                    filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                    filterEntityList.add(TabEntity(R.string.camera_title_pet_sence, intArrayOf(9)))
                }
                cameraModel.isG4() || cameraModel.isG4Pro() -> {
                    filterEntityList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_ring_bell, intArrayOf(13)))
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_stay, intArrayOf(12)))
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_dismantle, intArrayOf(14)))
                }
                // G400 keeps the two-code fence tab [33, 32] as in its album list.
                cameraModel.isG400() -> {
                    filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_ring_bell, intArrayOf(13)))
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_dismantle, intArrayOf(14)))
                    filterEntityList.add(TabEntity(R.string.app_40_camera_all_video_tag123, intArrayOf(33, 32)))
                }
                // E1 lists each of the four sound codes as a separate tab.
                cameraModel.isE1() -> {
                    filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_aby_crying, intArrayOf(23)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_alarm_sound, intArrayOf(24)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_barking, intArrayOf(25)))
                    filterEntityList.add(TabEntity(R.string.app_camera_detection_settings_ai_sound_coughing, intArrayOf(26)))
                }
                cameraModel.isG4DoorBell -> {
                    filterEntityList.add(TabEntity(R.string.camera_title_face_sence, intArrayOf(7)))
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_ring_bell, intArrayOf(13)))
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_stay, intArrayOf(12)))
                    filterEntityList.add(TabEntity(R.string.camera_control_visitor_dismantle, intArrayOf(14)))
                }
                cameraModel.isG100() -> {
                    filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                }
                else -> {
                    // Any unmatched model gets motion and human-shape tabs, the same as G100.
                    filterEntityList.add(TabEntity(R.string.camera_title_mobile_sence, intArrayOf(6)))
                    filterEntityList.add(TabEntity(R.string.camera_title_human_sence, intArrayOf(8)))
                }
            }
            // Appends rule-supplied tabs for the given bzId; because the first tab here is never
            // an all-videos tab, no codes are merged.
            enhanceTabsByDeviceFeature(filterEntityList, model, bzId)
            return filterEntityList
        }

        // region 多事件描述

        /**
         * videoType -> 叠加项文案映射（动态项在 fillDynamicNames 中覆盖）
         */
        private fun buildStaticTagMap(): MutableMap<Int, String> = mutableMapOf(
            FACE_NAMED to "",
            FACE_STRANGER to getString(R.string.camera_event_type_name_unknow_face),
            8 to getString(R.string.camera_event_type_name_person),
            12 to getString(R.string.camera_control_visitor_stay),
            18 to getString(R.string.camera_event_type_name_package),
            28 to getString(R.string.camera_event_type_name_package_pickup),
            CAR_NAMED to "",
            CAR_STRANGER to getString(R.string.app_camera_vehicle_pop_select_unknow),
            CAR_AI to getString(R.string.camera_event_type_name_vehicle),
            11 to getString(R.string.camera_event_type_name_crying),
            23 to getString(R.string.app_camera_detection_settings_ai_sound_aby_crying),
            24 to getString(R.string.camera_event_type_name_alarm_sound),
            25 to getString(R.string.app_camera_detection_settings_ai_sound_barking),
            26 to getString(R.string.app_camera_detection_settings_ai_sound_coughing),
            19 to getString(R.string.camera_event_type_name_lens_obstruction),
            5 to getString(R.string.camera_event_type_name_loud_noise),
            6 to getString(R.string.camera_event_type_name_motion),
            30 to getString(R.string.camera_event_type_name_fire),
            32 to getString(R.string.app_camera_all_video_desc_entering_fence_short),
            33 to getString(R.string.app_camera_all_video_desc_leaving_fence_short),
            34 to getString(R.string.iZKx0QiemB146),
            35 to getString(R.string.app_camera_all_video_desc_mouth_nose_covering_or_out_of_frame_short),
            29 to getString(R.string.camera_event_type_name_smoke),
            13 to getString(R.string.camera_control_visitor_ring_bell),
            14 to getString(R.string.camera_event_type_name_tamper_alerts),
            9 to getString(R.string.camera_event_type_name_pet2),
            27 to "",
            22 to "",
            4 to getString(R.string.camera_record_automation),
            31 to getString(R.string.p0me3vk1Aa723),
            36 to getString(R.string.app_40_camera_all_video_tag126),
            37 to getString(R.string.app_40_camera_all_video_tag125),
        )

        /**
         * 人脸、车辆按是否已命名拆分为各自的类型，其余按 videoType 收集
         */
        private fun collectTypeSet(data: List<GalleryData>, faceInfoMap: Map<Long, FaceInfo?>, carInfoMap: Map<Long, CarInfo?>): Set<Int> {
            // Each clip adds one key. Example: clips of videoType 7 with ids [5] where faceInfoMap
            // has key 5, videoType 20 with an empty idList, and videoType 8 give {FACE_NAMED,
            // CAR_AI, 8}.
            val result = mutableSetOf<Int>()
            data.forEach { item ->
                when (item.videoType) {
                    7 -> {
                        // Having the key is enough, even if it maps to null. A face clip with no
                        // ids, or only unknown ids, counts as a stranger.
                        if (item.idList.any { faceInfoMap.containsKey(it) }) {
                            result.add(FACE_NAMED)
                        } else {
                            result.add(FACE_STRANGER)
                        }
                    }
                    20 -> {
                        val carList = item.idList
                        // A vehicle clip without ids becomes CAR_AI, whereas a face clip without
                        // ids becomes FACE_STRANGER.
                        if (carList.isNullOrEmpty()) {
                            result.add(CAR_AI)
                        } else if (carList.any { carInfoMap.containsKey(it) }) {
                            result.add(CAR_NAMED)
                        } else {
                            result.add(CAR_STRANGER)
                        }
                    }
                    else -> result.add(item.videoType)
                }
            }
            return result
        }

        // 类型互斥规则：保留优先级更高的类型
        private fun applyExclusionRules(typeSet: MutableSet<Int>) {
            // Rules run in order and each one sees the removals made before it. Loitering (12) is
            // dropped when any face type or the doorbell (13) is present.
            if (typeSet.contains(FACE_NAMED) || typeSet.contains(FACE_STRANGER) || typeSet.contains(13)) {
                typeSet.remove(12)
            }
            // Because this runs after the previous rule, 12 only suppresses 8 if it survived.
            // Example: {8, 12} keeps 12 and loses 8, giving {12}; {FACE_STRANGER, 12, 8} loses
            // both 12 and 8.
            if (typeSet.contains(FACE_NAMED) || typeSet.contains(FACE_STRANGER) || typeSet.contains(12) || typeSet.contains(13)) {
                typeSet.remove(8)
            }
            // A named face outranks a stranger face, so a set holding both keeps only FACE_NAMED.
            if (typeSet.contains(FACE_NAMED)) {
                typeSet.remove(FACE_STRANGER)
            }
            // A named car likewise outranks a stranger car; CAR_AI is not affected.
            if (typeSet.contains(CAR_NAMED)) {
                typeSet.remove(CAR_STRANGER)
            }
            // Package arrived (18) outranks package removed (28).
            if (typeSet.contains(18)) {
                typeSet.remove(28)
            }
            // Checked last, so the size counts what is left after all removals: {6, 8, 12} becomes
            // {6, 12} and then {12}, while {6} alone keeps motion.
            if (typeSet.size > 1) {
                typeSet.remove(6)
            }
        }

        /**
         * Overwrites the empty label entries for named faces, named cars, security (27) and
         * associated events (22), but only for types present in typeSet. Absent types keep their
         * empty labels, which are filtered out later.
         */
        private fun fillDynamicNames(
            typeSet: Set<Int>,
            data: List<GalleryData>,
            faceInfoMap: Map<Long, FaceInfo?>,
            carInfoMap: Map<Long, CarInfo?>,
            tagMap: MutableMap<Int, String>,
        ) {
            if (typeSet.contains(FACE_NAMED)) {
                // An insertion-ordered set, so a name seen in several clips is listed once, at its
                // first position.
                val nameSet = linkedSetOf<String>()
                val validFaces = data.filter {  item ->
                    item.videoType == 7 && !item.idList.isNullOrEmpty()
                }
                for (face in validFaces) {
                    for (id in face.idList) {
                        // Ids with no FaceInfo, no name or a blank name contribute nothing.
                        // FaceInfo.type is not checked here, unlike the single-event face branch.
                        faceInfoMap[id]?.faceName?.takeIf { it.isNotBlank() }?.let(nameSet::add)
                    }
                }
                tagMap[FACE_NAMED] = TextListFormatter.format(nameSet)
            }

            if (typeSet.contains(CAR_NAMED)) {
                val nameSet = linkedSetOf<String>()
                val validCars = data.filter {
                    // Clips with null or empty id lists are skipped; they cannot supply a car
                    // name.
                    it.videoType == 20 && !it.idList.isNullOrEmpty()
                }
                for (car in validCars) {
                    for (id in car.idList) {
                        carInfoMap[id]?.carName?.takeIf { it.isNotBlank() }?.let(nameSet::add)
                    }
                }
                tagMap[CAR_NAMED] = TextListFormatter.format(nameSet)
            }

            // Security clips contribute one entry per alert log message. A null message becomes an
            // empty string, and duplicates are kept because a plain list is used.
            if (typeSet.contains(27)) {
                val activities = data.filter { it.videoType == 27 }
                val messages = activities.flatMap { item ->
                    item.alertInfoLogList.map { it.message.orEmpty() }
                }
                tagMap[27] = TextListFormatter.format(messages)
            }

            // Associated clips contribute their triggerDefinitionName values, with null turned
            // into an empty string and duplicates kept.
            if (typeSet.contains(22)) {
                val activities = data.filter { it.videoType == 22 }
                val automationNames = activities.flatMap { item ->
                    item.eventInfoList.map { it.triggerDefinitionName.orEmpty() }
                }
                tagMap[22] = TextListFormatter.format(automationNames)
            }
        }

        /**
         * Lower values sort first. Fractions slot the later codes between integers: 34 (0.5) and
         * 35 (0.6) come before named faces (1), and 32, 33 and 31 (4.5 to 4.7) fall between person
         * 8 (4) and package 18 (5). Loitering 12 (3) comes before person 8 (4).
         */
        private fun buildPriorityMap(): Map<Int, Float> = mapOf(
            FACE_NAMED to 1f,
            FACE_STRANGER to 2f,
            8 to 4f,
            12 to 3f,
            18 to 5f,
            28 to 6f,
            CAR_NAMED to 7f,
            CAR_STRANGER to 8f,
            CAR_AI to 9f,
            9 to 10f,
            29 to 11f,
            30 to 12f,
            13 to 13f,
            14 to 14f,
            11 to 15f,
            23 to 16f,
            24 to 17f,
            25 to 18f,
            26 to 19f,
            19 to 20f,
            5 to 21f,
            6 to 22f,
            27 to 23f,
            22 to 24f,
            4 to 25f,
            31 to 4.7f,
            32 to 4.5f,
            33 to 4.6f,
            34 to 0.5f,
            35 to 0.6f,
            36 to 36f,
            37 to 37f,
        )

        /**
         * Entry point for multi-tag clips. data is the typeListInfo list passed from
         * getEventDesData, and the face and car maps resolve names for the dynamic labels.
         */
        fun getMultipleTagCameraEventDes(data: List<GalleryData>, faceInfoMap: Map<Long, FaceInfo?>, carInfoMap: Map<Long, CarInfo?>): String {
            // An empty list gives an empty string before any map is built.
            if (data.isEmpty()) return ""

            val typeSetTemp = collectTypeSet(data, faceInfoMap, carInfoMap)
            // A fresh map is built on each call, so names filled in below never carry over to
            // another call.
            val tagMap = buildStaticTagMap()
            fillDynamicNames(typeSetTemp, data, faceInfoMap, carInfoMap, tagMap)

            val priorityMap = buildPriorityMap()
            // Sorted ascending by priority. A type missing from the priority map gets null, which
            // compareBy orders before every number, so an unlisted videoType such as 21 would sort
            // first; its tagMap lookup is also null and it is dropped below.
            val typeSet = typeSetTemp.asSequence().sortedWith(compareBy { priorityMap[it] }).toList()

            // 分离出自动化、关联事件、安保事件，其他事件进行合并
            val commonTypeSet = typeSet.filter { it != 4 && it != 22 && it != 27 }

            // Types absent from the tag map yield null. Types whose label stayed empty, such as a
            // named face whose ids had no names, are removed on the next line.
            val commonTagListTemp: List<String?> = commonTypeSet.map { tagMap[it] }
            val commonTagFilterList = commonTagListTemp.filterNotNull().filter { it.isNotBlank() }
            // All remaining labels are joined once through TextListFormatter and inserted into the
            // detected-template string. If nothing remains, the common part is empty.
            val commonTagText = if (commonTagFilterList.isNotEmpty()) {
                getApp().getString(R.string.device_control_detected_oneperson, TextListFormatter.format(commonTagFilterList))
            } else {
                ""
            }

            // 关联事件
            val associatedTag = if (typeSet.contains(22)) tagMap[22] else null
            // Each special part is an empty string when its type is absent. Security and
            // associated use the dynamic names, while automation uses the fixed automation label.
            val associatedTagText = associatedTag ?: ""

            // 安保事件
            val securityTag = if (typeSet.contains(27)) tagMap[27] else null
            val securityTagText = securityTag ?: ""

            // 自动化
            val automationTag = if (typeSet.contains(4)) tagMap[4] else null
            val automationTagText = automationTag ?: ""

            // The output order is fixed as common events, associated, security, automation,
            // whatever their priority values. Blank parts are dropped and the rest are joined with
            // the fullwidth vertical bar U+FF5C. Example: clips 8, 6 and 4 give the template
            // filled with the person and motion labels, then a bar, then the automation label.
            return listOf(commonTagText, associatedTagText, securityTagText, automationTagText)
                .filter { it.isNotBlank() }
                .joinToString("\uff5c")
        }

        // endregion 多事件描述

        data class EventDesData (
            var type: Int,
            var text: String,
            var icon1: Int,
            var icon2: Int,
            var icon3: Int,
            var icon4: Int,
        )
    }
}
