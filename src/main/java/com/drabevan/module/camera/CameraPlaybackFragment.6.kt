package com.drabevan.module.camera

import androidx.lifecycle.lifecycleScope
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.playback.PackageType
import com.drabevan.module.camera.melnovik.album.playback.TAB_PRIORITY
import com.drabevan.module.camera.melnovik.album.playback.isFromCloud
import com.drabevan.module.camera.melnovik.album.playback.sortedWithOrder
import com.drabevan.module.camera.ui.dialog.MultiChoiceDialog
import com.drabevan.module.camera.ui.dialog.MultiFaceCheckDialog
import com.drabevan.module.camera.widget.BaseCameraFragment
import kotlinx.coroutines.launch

class CameraPlaybackFragment : BaseCameraFragment() {

    private var faceTypeChoice: MultiChoiceDialog.Choice? = null
    private var carTypeChoice: MultiChoiceDialog.Choice? = null
    private var associateTypeChoice: MultiChoiceDialog.Choice? = null
    private var packageTypeChoice: MultiChoiceDialog.Choice? = null

    var faceCarCheckableDialog: MultiFaceCheckDialog? = null
    var filterTypeDialog: MultiChoiceDialog? = null

    /**
     * Must be assigned before updateAiChoiceLabel runs, because reading an unassigned lateinit
     * property throws.
     */
    private lateinit var tmpSelectedAiTagIds: Set<String>
    private var totalAiTagCount = 0

    /**
     * type select dialog
     */
    private fun showTypeDialog(model: AlbumViewModel) {
        lifecycleScope.launch {
            showLoadingDialog()
            val vasHomeOpenStatus = model.queryVasHomeOpenStatus()
            model.getAiModelTypes()
            val packageType: PackageType = PackageType.from(
                vasHomeOpenStatus,
                albumViewModel.cloudStorageServiceStatus
            )
            val isAlreadyPlusPackage = packageType is PackageType.Plus
            // The loading dialog covers both suspend queries above; it is closed only after both
            // have returned, so the dialog below is built from finished results.
            dismissDialog()
            var faceChoices = getFaceChoices(
                model,
                model.currentType.toMutableSet(),
                model.faceIdArray
            )
            var carChoices =
                getCarChoices(model, model.currentType.toMutableSet(), model.carIdArray)
            var packageDetectionAndDisappearChoices = getPackageDetectionAndDisappearChoices()

            val choices = ArrayList<MultiChoiceDialog.Choice>()
            tmpSelectedPackageTypeList = model.eventSelectedPackageTypeList.toMutableSet()
            tmpSelectedEventRoomList = model.eventSelectedRoomList.toMutableSet()
            tmpSelectedEventDeviceTypeList = model.eventSelectedDeviceTypeList.toMutableSet()
            tmpSelectedEventColorList = model.eventSelectedColorList.toMutableSet()
            // 添加AI事件tab
            val aiItem = MultiChoiceDialog.Choice(
                getString(R.string.q6uIYT4Hjc678),
                setOf(9999),
                false
            )
            aiItem.setIconUrl(R.drawable.lm_camera_ai_card_storage_state_pay_tip)
            aiItem.setNavMode(true)
            // Only Plus members get the AI event entry in the list
            if (isAlreadyPlusPackage) {
                aiItem.setSelected(model.currentFilterType.contains(9999))
                updateAiChoiceLabel(aiItem)
                choices.add(aiItem)
            }
            sortedWithOrder(model.tabList, TAB_PRIORITY).forEach {
                val isAi = model.currentFilterType.containsAll(it.typeIds)
                val choice = MultiChoiceDialog.Choice(
                    getTitle(it),
                    it.typeIds,
                    model.currentFilterType == it.typeIds
                )
                // The order of these checks matters. A tab whose ids include TYPE_FACE is handled
                // as face even if it also holds other types. A car tab that isFromCloud skips the
                // car branch and is tested against the later branches.
                if (it.typeIds.contains(TYPE_FACE)) {
                    faceTypeChoice = choice
                    choice.setNavMode(true)
                    choice.setSelected(model.currentFilterType.contains(TYPE_FACE))
                    updateFaceTypeChoice(faceChoices)
                } else if (it.typeIds.contains(TYPE_CAR) && !it.isFromCloud()) {
                    carTypeChoice = choice
                    choice.setNavMode(true)
                    choice.setSelected(model.currentFilterType.contains(TYPE_CAR))
                    updateCarTypeChoice(carChoices)
                } else if (it.typeIds.contains(TYPE_EVENT)) {
                    associateTypeChoice = choice
                    choice.setNavMode(true)
                    choice.setSelected(model.currentFilterType.contains(TYPE_EVENT))
                    val entityList = (model.eventConditionResponseWithJava?.data ?: emptyList())
                    val filterEntityList = getFilterEntityList(entityList)
                    updateAssociateTypeChoice(filterEntityList)

                } else if (it.typeIds.containsAll(setOf(TYPE_EVENT_PACKAGE_DETECTION_IN, TYPE_EVENT_PACKAGE_DETECTION_OUT))) {
                    packageTypeChoice = choice
                    choice.setNavMode(true)
                    choice.setSelected(model.currentFilterType.contains(TYPE_EVENT_PACKAGE_DETECTION_OUT) || model.currentFilterType.contains(TYPE_EVENT_PACKAGE_DETECTION_IN))
                    updatePackageTypeChoice(packageDetectionAndDisappearChoices)
                } else {
                    // Plain tabs are selected only when every one of their ids is in the current
                    // filter.
                    choice.setSelected(isAi)
                }
                choices.add(choice)
            }
            // The temporary state is seeded from the model's committed state. Cancel leaves the
            // model as it was; only confirm writes it back through changeCurrentType.
            tmpFaceIdArray = model.faceIdArray
            tmpCarIdArray = model.carIdArray
            updateTmpSelect(choices, faceChoices, carChoices, packageDetectionAndDisappearChoices)
            val builder = MultiChoiceDialog.Builder(activity)
                .setTitle(getString(R.string.app_camera_playbace_select_event))
                .setResetListener(
                    showTypeDialogResetListener(
                        choices, faceChoices, carChoices, packageDetectionAndDisappearChoices
                    )
                )
                .setChoices(choices)
                .setCancelListener {
                    filterTypeDialog?.dismiss()
                    updateDialogState()
                }
                .setConfirmListener {
                    // Re-read the temporary selection from the live choices, so edits made in the
                    // dialog are what gets committed.
                    updateTmpSelect(
                        choices,
                        faceChoices,
                        carChoices,
                        packageDetectionAndDisappearChoices
                    )
                    changeCurrentType(
                        model,
                        tmpCurrentSelectType,
                        tmpFaceIdArray,
                        tmpCarIdArray,
                        tmpSelectedPackageTypeList,
                        tmpSelectedEventRoomList,
                        tmpSelectedEventDeviceTypeList,
                        tmpSelectedEventColorList,
                        tmpSelectedAiTagIds
                    )
                    filterTypeDialog?.dismiss()
                    updateDialogState()
                }.setOnChoiceClickListener { position, choice ->
                    val ids = choice.value as Set<Int>
                    if (ids == setOf(9999)) {
                        // 点击“AI事件” -> 打开高级筛选
                        showAdvancedEventFilterDialog(
                            model,
                            showTypeDialogAdvancedFilter(
                                aiItem,
                                choices,
                                faceChoices,
                                carChoices,
                                packageDetectionAndDisappearChoices
                            )
                        )
                    } else if (ids == setOf(TYPE_EVENT_PACKAGE_DETECTION_IN, TYPE_EVENT_PACKAGE_DETECTION_OUT)) {
                        //包裹筛选
                        packageDetectionAndDisappearChoices = getPackageDetectionAndDisappearChoices()
                        updatePackageTypeChoice(packageDetectionAndDisappearChoices)
                        showPackageSelectDialog({
                            faceCarCheckableDialog?.dismiss()
                            filterTypeDialog?.show()
                            updateDialogState()
                            updatePackageTypeChoice(packageDetectionAndDisappearChoices)
                            updateTmpSelect(
                                choices,
                                faceChoices,
                                carChoices,
                                packageDetectionAndDisappearChoices
                            )
                            filterTypeDialog?.refresh()
                        }, packageDetectionAndDisappearChoices)

                    } else if (ids == setOf(TYPE_FACE)) {
                        model.faceIdQueryRespondLiveData.observe(
                            viewLifecycleOwner,
                            showTypeDialogFaceObserver(
                                model,
                                faceChoices,
                                choices,
                                carChoices,
                                packageDetectionAndDisappearChoices
                            )
                        )
                        model.queryFaceInfo()
                    } else if (ids == setOf(TYPE_CAR)) {
                        // A new observer is added on each click. It removes itself once a
                        // non-loading result arrives, so repeated clicks do not leave observers
                        // piling up.
                        model.carIdQueryRespondLiveData.observe(viewLifecycleOwner) {
                            if (it != null) {
                                if (it.isLoading) {
                                    showLoadingDialog()
                                } else {
                                    model.carIdQueryRespondLiveData.removeObservers(
                                        viewLifecycleOwner
                                    )
                                    // The car picker opens only on an empty or successful result.
                                    // On any other result, only the loading dialog is closed.
                                    if (it.isEmpty || it.isSuccess) {

                                        // The car list is rebuilt from the temporary selection
                                        // rather than the model, so unconfirmed edits from this
                                        // session are kept.
                                        carChoices = getCarChoices(
                                            model,
                                            tmpCurrentSelectType,
                                            tmpCarIdArray
                                        )
                                        // When the sub-dialog closes, the main dialog comes back
                                        // and its car label and temporary state are updated, then
                                        // it is refreshed.
                                        showCarSelectDialog({
                                            faceCarCheckableDialog?.dismiss()
                                            filterTypeDialog?.show()
                                            updateDialogState()
                                            updateCarTypeChoice(carChoices)
                                            updateTmpSelect(
                                                choices,
                                                faceChoices,
                                                carChoices,
                                                packageDetectionAndDisappearChoices
                                            )
                                            filterTypeDialog?.refresh()
                                        }, carChoices)

                                    }
                                    dismissDialog()
                                }
                            }
                        }
                        model.queryCarInfo()
                    } else if (ids == setOf(TYPE_EVENT)) {
                        model.eventConditionQueryRespondLiveData.observe(
                            viewLifecycleOwner,
                            showTypeDialogEventObserver(
                                model,
                                choices,
                                faceChoices,
                                carChoices,
                                packageDetectionAndDisappearChoices
                            )
                        )
                        model.queryEventCondition()
                    }
                }

            // Non-Plus users get a header that opens the advanced event filter
            if (!isAlreadyPlusPackage) {
                val header = layoutInflater.inflate(R.layout.lm_camera_filter_dialog_ai_header, null)
                header.setOnClickListener {
                    showAdvancedEventFilterDialog(model)
                }
                builder.setHeaderView(header)
            }
            filterTypeDialog = builder.build()
            filterTypeDialog?.let { showDialog(it) }
            filterTypeDialog?.setOnShowListener {
                // Posted so updateDialogState runs after the show has completed, not inside the
                // show callback.
                post { updateDialogState() }
            }
            filterTypeDialog?.setOnCancelListener { updateDialogState() }
            filterTypeDialog?.show()
        }
    }

    private fun updateAiChoiceLabel(aiChoice: MultiChoiceDialog.Choice) {
        val count = tmpSelectedAiTagIds.size
        val label = when {
            // Zero selected tags always shows the "none" label, whatever the total is.
            count == 0 -> getString(R.string.bEwcHC6mWb684)
            // The non-zero total check stops an unknown total of 0 from being read as "all".
            // Example: 5 of 5 shows the choose-all label, and 3 of 5 shows the partial label with
            // "3".
            totalAiTagCount != 0 && count == totalAiTagCount -> getString(R.string.app_camera_shortlist_choose_all)
            else -> getString(R.string.app_camera_playback_select_event_choose_not_all, count.toString())
        }
        aiChoice.setNavString(label)
    }

    companion object {
        /**
         * These ids are compared with the tab typeIds and with currentFilterType, so they must
         * match the values stored there.
         */
        private const val TYPE_FACE = 7
        private const val TYPE_CAR = 20
        private const val TYPE_EVENT = 22
        private const val TYPE_EVENT_PACKAGE_DETECTION_IN = 18
        private const val TYPE_EVENT_PACKAGE_DETECTION_OUT = 28

    }
}
