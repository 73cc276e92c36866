/*
 * Handles verification-query results. Success closes the progress dialog. If the
 * "nas_verification_result" entry equals "1", it also closes the verify dialog and opens folder
 * selection; otherwise a toast reports the error.
 */
package com.drabevan.module.camera.nas

import com.drabevan.module.camera.R
import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.flow.FlowCollector

internal class QueryVerifyCollector(
    private val owner: NasFragmentV2,
) : FlowCollector<Response<List<ReadResourceRespondEntity>>> {
        override suspend fun emit(value: Response<List<ReadResourceRespondEntity>>) {
                when (value) {
                    is Response.Loading -> {

                    }
                    is Response.Success -> {
                        owner.dismissDialog()
                        val readResourceRespondEntity = value.data.find { it.attr == "nas_verification_result" }
                        // A missing entry and any value other than "1" both lead to the toast
                        // branch.
                        if (readResourceRespondEntity != null && readResourceRespondEntity.value == "1") {
                            owner.verifyDialog?.dismiss()
                            // tempNasServerName is read at this point, so it must be set before
                            // this result arrives.
                            owner.startForResult(
                                SelectNasFragmentV2.newInstance(
                                    owner.did,
                                    owner.tempNasServerName,
                                    "assign_nas_folder"
                                ),
                                273
                            )
                        } else {
                            owner.showToast(owner.getString(R.string.device_nas_hint_popup_error_toast))
                        }
                    }
                    is Response.Error -> {
                        // Errors only close the progress dialog; the verify dialog stays open and
                        // no toast is shown.
                        owner.dismissDialog()
                    }
                    else -> {

                    }
                }
            }
        }
