/*
 * Runs after a cruise create-or-update request. For a cruise with id above zero whose request
 * succeeded, it copies the edited cruise into the entry with the same id in the view model's
 * cruise list and reposts that list. It then asks the view model to check the cruise against the
 * current running state. The incoming response is returned unchanged in every case.
 */
package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CruiseEntity

import com.uber.autodispose.AutoDispose

//创建或更新巡航
internal class CruiseCreateOrUpdateStep(private val cruise: CruiseEntity, private val viewModel: ModeViewModel) :
    (ApiResponseWithJava<String>) -> ApiResponseWithJava<String> {
    override fun invoke(it: ApiResponseWithJava<String>): ApiResponseWithJava<String> {
        if (cruise.id > 0 && it.isSuccess()) {
            //编辑已有巡航
            if (viewModel.currentCruiseListLiveData.value != null) {
                val currentList = viewModel.currentCruiseListLiveData.value as MutableList<CruiseEntity>
                var cruiseFind: CruiseEntity? = null
                currentList.apply {
                    cruiseFind = this.find { item ->
                        item.id == cruise.id
                    }
                    // The matched entry is updated through deepCopy on the object held in the
                    // list, and that same list instance is reposted; if no id matches, nothing is
                    // posted.
                    cruiseFind?.deepCopy(cruise)
                }

                //找到对应巡航后更新列表
                if (cruiseFind != null) {
                    (viewModel.currentCruiseListLiveData as MutableLiveData<List<CruiseEntity>>).postValue(currentList)
                }
            }

            //检验当前修改后的巡航点位是否是正在运行的状态，如果是的话更新巡航点位
            viewModel.checkUpdatedCruiseForCurrentStatus(cruise).`as`(AutoDispose.autoDisposable(viewModel))
                .subscribe({ CruiseCreateSuccessHandler(it) }) { CruiseCreateErrorHandler(it) }

        }
        return it
    }
}
