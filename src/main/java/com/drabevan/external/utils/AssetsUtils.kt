/*
 * Helpers for finding and reading files in the app's assets through the application context's
 * AssetManager. Paths are resolved by listing asset folders: isAssetExists lists a path's parent,
 * and getFileListWithPrefixAndSuffix filters one folder's names by prefix and suffix.
 * getJsonPathByLanguage combines these into a priority list: a language folder, then the
 * default-language folder, then pattern matches under "json". readStringFiles then loads each path
 * into a map. I/O failures are printed and turn into empty or partial results rather than
 * exceptions.
 */
package com.drabevan.external.utils

import android.text.TextUtils
import com.drabevan.arms.lifecycle.delegate.AppManager
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

/**
 * 获取assets下文件夹下的文件列表
 */
private fun getAssetList(path: String): List<String>? {
    // The returned array is copied into a List; an IOException yields null rather than an empty
    // list.
    try {
        return AppManager.instance.getApplicationContext().resources.assets.list(path)?.let { listOf(*it) }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return null
}

/**
 * 根据指定前缀和后缀获取assets路径下的文件列表
 *
 * @param path 路径名称
 * @param prefix 文件名称前缀
 * @param suffix 文件名称后缀
 */
fun getFileListWithPrefixAndSuffix(path: String?, prefix: String, suffix: String): List<String> {
    val list = mutableListOf<String>()
    // A null path returns an empty list without touching the assets.
    path ?: return list
    val prefixIsEmpty = TextUtils.isEmpty(prefix) // 判断prefix是否为空
    val suffixIsEmpty = TextUtils.isEmpty(suffix) // 判断suffix是否为空
    // Only one trailing separator is stripped, so "json/" is listed as "json" and results read
    // "json/x.json", not "json//x.json".
    val realPath = if (path.endsWith(File.separator)) {
        path.substring(0, path.length - 1) // 去掉路径最后的文件路径分隔符"/"
    } else path
    try {
        // An IOException here leaves the list empty, because nothing is added before listing
        // succeeds.
        val fileNameArray = AppManager.instance.getApplicationContext().resources.assets.list(realPath)
        if (fileNameArray != null) {
            fileNameArray.forEach { fileName ->
                if (prefixIsEmpty || fileName.startsWith(prefix)) { // 文件名以prefix开头
                    if (suffixIsEmpty || fileName.endsWith(suffix)) { // 文件名以suffix结尾
                        // Results are full asset paths, not bare names; an empty prefix or suffix
                        // matches every name.
                        list.add(realPath + File.separator + fileName)
                    }
                }
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return list
}

/**
 * 根据文件名模式匹配Json文件，可以根据语言后缀匹配
 *
 * @param dir 要查找的assets文件夹路径，不包含前后斜杠"/"
 * @param jsonFileName json数据文件名称，如果语言后缀差别则可以指定语言后缀。
 *
 * @return 返回查找的完整路径名称
 */
fun getJsonFilePathListByFileNamePattern(dir: String, jsonFileName: String): List<String> {
    // Throws IllegalArgumentException for names that do not end in ".json".
    require(jsonFileName.endsWith(".json"), { "Json file name must end with .json suffix" })
    // Drops the extension, so "city.json" becomes the prefix "city".
    val realFileNamePrefix = jsonFileName.substring(0, jsonFileName.lastIndexOf("."))
    // The suffix is "json" without a dot. "city" therefore matches both "city.json" and
    // "city_en.json".
    return getFileListWithPrefixAndSuffix(dir, realFileNamePrefix, "json")
}

/**
 * 获取assets文件夹下指定语言environment文件夹下的指定文件名称路径，
 * 如果该路径下的文件不存在，则使用默认语言环境文件夹下的对应文件，
 * 并追加json文件夹下匹配的文件。
 *
 * @param jsonFileName json数据文件名称，如果语言后缀差别则可以指定语言后缀。
 * @param currentLanguage 当前指定的语言
 * @param defaultLanguage default语言环境
 *
 * @return 查找到的具体文件路径的字符串列表，按优先级从高到低
 */
fun getJsonPathByLanguage(
    jsonFileName: String,
    currentLanguage: String,
    defaultLanguage: String
): List<String> {
    val list = mutableListOf<String>()

    // For example, language "en" and file "city.json" give "json_en/city.json".
    val currentLanguagePath = "json_${currentLanguage}${File.separator}$jsonFileName"
    if (isAssetExists(currentLanguagePath)) { // 查询当前语言环境文件夹下的json对应文件是否存在
        list.add(currentLanguagePath)
    }

    // The default folder is tried only when the current-language file is missing and the two
    // languages differ, so at most one language path is added.
    if (list.size == 0) { // 没有找到对应的json文件
        if (defaultLanguage != currentLanguage) {
            val defaultLanguagePath = "json_${defaultLanguage}${File.separator}$jsonFileName"
            if (isAssetExists(defaultLanguagePath)) {
                list.add(defaultLanguagePath)
            }
        }
    }

    // 再去json/文件夹下查找匹配的文件
    val findJsonFileInJsonFolderPathList = getJsonFilePathListByFileNamePattern("json", jsonFileName)
    list.addAll(findJsonFileInJsonFolderPathList)

    return list
}

/**
 * 获取Assets目录下指定文件或文件夹的存在性
 */
fun isAssetExists(assetFileOrDictPath: String?): Boolean {
    // A null path counts as not existing.
    assetFileOrDictPath?: return false
    val file = File(assetFileOrDictPath)
    // A path without a directory, such as "a.json", is checked against the asset root listing "".
    val fileList = if (file.parent == null) {
        getAssetList("")
    } else {
        getAssetList(file.parent)
    }
    // Checks only that the parent folder lists the name, so a folder name counts as existing too.
    if (fileList != null && fileList.contains(file.name)) {
        return true
    }
    return false
}

/**
 * 从文件中读取字符串，并将结果存入Map中返回，Key为File路径
 *
 * @param filePathList 要读取的文件路径
 */
fun readStringFiles(filePathList: List<String>): Map<String, String> {
    // Files that fail to open or read are left out, so the map can hold fewer entries than the
    // input list. Repeated paths overwrite the same key.
    val map = mutableMapOf<String, String>()
    val iterator = filePathList.iterator()
    while (iterator.hasNext()) {
        val filePath = iterator.next()
        var reader: BufferedReader? = null
        try {
            val inputStream = AppManager.instance.getApplicationContext().assets.open(filePath)
            reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line = reader.readLine()
            while (line != null) {
                // readLine drops line terminators, so the lines are joined with no newline between
                // them.
                stringBuilder.append(line)
                line = reader.readLine()
            }
            // Stored only after the whole file is read; a failure partway through adds nothing for
            // that path.
            map[filePath] = stringBuilder.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Closed in finally so a failed read still releases the stream. A failing close is
                // printed and does not stop the remaining files.
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    return map
}
