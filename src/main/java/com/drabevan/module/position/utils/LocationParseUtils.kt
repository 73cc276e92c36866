/*
 * Walks a LocationEntity tree by always following the first child. getBottomLocation returns the
 * deepest node on that path, and getLocationAddress fills one AddressEntity field per recognised
 * level. getLocationPathAddressName builds a space-joined name path whose order depends on the app
 * locale. filterAreaBykey narrows a list by a name substring.
 */
package com.drabevan.module.position.utils

import android.text.TextUtils

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.position.model.entity.result.AddressEntity
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.entity.result.LocationEntity

/**
 * A null entity gives null; a node with no children is returned itself. Example: A→B→C returns C.
 */
fun getBottomLocation(entity: LocationEntity?): LocationEntity? {
    entity?.run {
        if (child.isNullOrEmpty()) {
            return this
        }
        return child.getOrNull(0)?.run {
            getBottomLocation(this)
        }
    }

    return null
}

/**
 * A single AddressEntity is threaded through the recursion, so each level writes into the same
 * object; unknown levels are ignored, and a repeated level keeps the deepest name.
 */
fun getLocationAddress(entity: LocationEntity?, address: AddressEntity? = null): AddressEntity {
    var resultAddress = address
     if (resultAddress == null) {
        resultAddress = AddressEntity()
    }
    entity?.run {
        when (level) {
            Level.COUNTRY.value -> {
                resultAddress.country = name
            }
            Level.PROVINCE.value -> {
                resultAddress.region1 = name
            }
            Level.CITY.value -> {
                resultAddress.region2 = name
            }
            Level.REGION.value -> {
                resultAddress.region3 = name
            }
            else -> {
            }
        }

        // Only child[0] is followed; any sibling branches are never visited.
        if (child.isNotEmpty()) {
            return getLocationAddress(child[0],resultAddress)
        }
    }
    return resultAddress
}

fun getLocationPathAddressName(entity: LocationEntity?, // 输入的目标Entity
                               isRemoveNationalLevel: Boolean,// 是否移除国家等级
                               address: AddressEntity? = null // 内部使用变量
): String {
    entity?.run {
        var resultAddress = address
        if (resultAddress == null) {
            resultAddress = AddressEntity()
        }

        // This also fills resultAddress, but the returned string is built only from pathName and
        // the children's results.
        when (level) {
            Level.COUNTRY.value -> {
                resultAddress.country = name
            }
            Level.PROVINCE.value -> {
                resultAddress.region1 = name
            }
            Level.CITY.value -> {
                resultAddress.region2 = name
            }
            Level.REGION.value -> {
                resultAddress.region3 = name
            }
            else -> {
            }
        }

        var pathName = ""
        // With removal on, only level 1 is left out of the path; with it off, levels 1 and 2 are
        // both left out. A leaf still returns its own name at any level.
        if (isRemoveNationalLevel){
            if (level != 1){
                pathName = name
            }
        } else{
            if (level != 1 && level != 2){
                pathName = name
            }
        }

        return when {
            child.isNotEmpty() -> {
                val currentLanguage = getApp().resources.configuration.locale.language
                // For English, the child's path comes before the parent's name; otherwise the
                // parent's name comes first. Example: level 1 "X", then level 3 "Y", then leaf "Z"
                // gives "Z Y" in English and "Y Z" otherwise.
                if (currentLanguage.contains("en")){
                    // 国际化文本
                    // 如果上一级名称为空,则直接继续遍历 否则进行拼接
                    pathName = if (pathName.isEmpty()){
                        pathName +  getLocationPathAddressName(child[0], isRemoveNationalLevel, resultAddress)
                    } else{
                        "${getLocationPathAddressName(child[0], isRemoveNationalLevel, resultAddress)} $pathName"
                    }

                } else{
                    // 其他语言文本
                    // 如果上一级名称为空,则直接继续遍历 否则进行拼接
                    pathName += if (pathName.isEmpty()){
                        getLocationPathAddressName(child[0], isRemoveNationalLevel, resultAddress)
                    } else{
                        " ${getLocationPathAddressName(child[0], isRemoveNationalLevel, resultAddress)}"
                    }
                }

                pathName
            }
            else ->  name

        }
    }
    return ""
}

/**
 * 使用关键字过滤
 */
fun List<LocationEntity>.filterAreaBykey(key: String = ""): List<LocationEntity>? {

    // An empty key returns the receiver list itself, not a new list.
    if (TextUtils.isEmpty(key)) return this
    val list = ArrayList<LocationEntity>()
    forEach {
        // The match is a case-sensitive substring test, and entries with an empty name are always
        // dropped.
        if (it.name.isNotEmpty() && it.name.contains(key)) {
            list.add(it)
        }
    }
    return list
}
