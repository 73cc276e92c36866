/*
 * After a rename request succeeds for a cruise with id above zero, it finds the entry with the
 * same id in the view model's list, sets that entry's name in place and reposts the list; the
 * response passes through unchanged.
 */
package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.model.entity.CruiseEntity

//编辑了巡航名称
internal class CruiseRenameStep(private val cruise: CruiseEntity, private val viewModel: ModeViewModel) :
    (ApiResponseWithJava<String>) -> ApiResponseWithJava<String> {
    override fun invoke(it: ApiResponseWithJava<String>): ApiResponseWithJava<String> {
        if (cruise.id > 0 && it.isSuccess() && viewModel.currentCruiseListLiveData.value != null) {
            // The same list instance is edited and reposted.
            val currentList = viewModel.currentCruiseListLiveData.value as MutableList<CruiseEntity>
            var cruiseFind: CruiseEntity? = null
            currentList.apply {
                cruiseFind = this.find { item ->
                    item.id == cruise.id
                }
                cruiseFind?.apply {
                    name = cruise.name
                }
            }

            //编辑了巡航，巡航名称发生改变
            if (cruiseFind != null) {
                (viewModel.currentCruiseListLiveData as MutableLiveData<List<CruiseEntity>>).postValue(currentList)
            }
        }
        return it
    }
}
