package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity

/**
 * The answer of a mode write: once written, the mode and the modes it turned off are shown; the
 * answer goes to the caller and to changeModeRespondLiveData.
 */
internal class WriteNewModeResultHandler(
    private val onWriteRespond: (ApiResponseWithJava<String>) -> Unit,
    private val allModelQueryResult: ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>,
    private val attr: String,
    private val value: String,
    private val cancel: List<ReadResourceRespondEntity>,
    private val viewModel: ModeViewModel
) : (ApiResponseWithJava<String>) -> Unit {

    override fun invoke(respond: ApiResponseWithJava<String>) {
        if (respond.isLoading) return
        if (respond.isSuccess) {
            val written = ArrayList<ReadResourceRespondEntity>(cancel)
            written.add(ReadResourceRespondEntity().apply {
                subjectId = viewModel.did
                this.attr = this@WriteNewModeResultHandler.attr
                this.value = this@WriteNewModeResultHandler.value
            })
            viewModel.applyModes(written)
        }
        viewModel.changeModeRespondLiveData.value = respond
        onWriteRespond(respond)
    }
}
