/*
 * Converts a connected Matter device, found by nid, into a list of Melnovik link entities.
 * conversionData gets the device pointer and reads the endpoint ids through obtainPartList, which
 * puts endpoint 0 first. It converts each endpoint with EndpointConversion, keeps those that have
 * funcs, and passes the result to reassembleMelnovikLinkEntity. That method gathers the funcs
 * whose ids are in rootAttrList or publicAttrList into new endpoints 0 and 1, and numbers the
 * remaining endpoints from 2. Endpoints whose type contains 4 are split into their own entities by
 * convertEndpointToDevice, and funcs with the same id in one endpoint are merged.
 */
package com.drabevan.module.matter.conversion

import android.util.Log
import androidx.fragment.app.FragmentActivity
import chip.devicecontroller.ChipClusters
import chip.devicecontroller.ChipDeviceController
import com.alibaba.fastjson.JSON
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean.FuncsBean
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean.FuncsBean.TraitsBean
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean.FuncsBean.TraitsBean.ArgsBean
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntityList
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

class MatterMelnovikDataConversion() {
    /**
     * Set again on every conversionData call from DeviceControllerManager.
     */
    private var chipDeviceController: ChipDeviceController? = null
    private val TAG = "MatterMelnovikData"
    /**
     * Func ids, compared as strings, that are moved into endpoint 1; each entry is the fId of the
     * first ctf entry with that cId, or null when none matches or ctf is null.
     */
    var publicAttrList: Array<String?> = arrayOf(
        MatterToMelnovikSpec.instance.ctf?.firstOrNull { it.cId == "3" }?.fId,
        MatterToMelnovikSpec.instance.ctf?.firstOrNull { it.cId == "47" }?.fId
    )
    /**
     * Func ids gathered into endpoint 0; the last entry is a literal and is not looked up in ctf.
     */
    var rootAttrList: Array<String?> = arrayOf(
        MatterToMelnovikSpec.instance.ctf?.firstOrNull { it.cId == "29" }?.fId,
        MatterToMelnovikSpec.instance.ctf?.firstOrNull { it.cId == "40" }?.fId,
        MatterToMelnovikSpec.instance.ctf?.firstOrNull { it.cId == "57" }?.fId,
        "173"
    )

    /**
     * Any failure, including one endpoint that fails to convert, ends with
     * IllegalStateException("matter state error"); on success the list is returned tagged with
     * positionId.
     */
    suspend fun conversionData(
        activity: FragmentActivity,
        nid: Long,
        positionId: String? = null
    ): MelnovikLinkForMatterEntityList? {
        val melnovikEntity = MelnovikLinkForMatterEntity()
        runCatching {
            chipDeviceController = DeviceControllerManager.getDeviceController(activity)
            val devicePtr =
                DeviceControllerManager.getConnectedDevicePointer(activity, nid)
            val partList = obtainPartList(devicePtr)
            val epsList = ArrayList<EpsBean>()
            // runBlocking converts the endpoints one at a time and blocks the calling thread until
            // each one finishes; endpoints whose funcs are null or empty are dropped.
            partList?.forEach { ep ->
                runBlocking {
                    try {
                        val epsBean =
                            EndpointConversion(activity, nid, devicePtr, ep)
                                .conversionData()
                        if (epsBean?.funcs.isNullOrEmpty().not()) {
                            epsList.add(epsBean!!)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Log.e(
                            TAG, "convertDataError:${e.message}"
                        )
                        // Rethrowing stops the loop so that a partial device is never returned.
                        throw IllegalStateException("convert endpoint error:$e")
                    }
                }
            }
            melnovikEntity.eps = epsList
            Log.e(TAG, "onSuccess before:melnovik entity:${JSON.toJSONString(melnovikEntity)}")
            val melnovikEntityList = reassembleMelnovikLinkEntity(nid, melnovikEntity)
            melnovikEntityList.positionId = positionId
            return melnovikEntityList
        }.onFailure {
            throw IllegalStateException("matter state error")
        }
        return null
    }


    /**
     * Changes endpoint.funcs in place, removing the funcs it moves. Public ids are checked first,
     * so an id in both lists goes to ep1. Example: funcs with ids X (public), Y (root) and Z give
     * ep0 [Y] and ep1 [X], and the endpoint keeps only [Z].
     */
    fun convertEndpointToDevice(endpoint: EpsBean): MelnovikLinkForMatterEntity {
        val melnovikEntity = MelnovikLinkForMatterEntity()
        val rootList = ArrayList<FuncsBean>()
        val publicList = ArrayList<FuncsBean>()
        endpoint.funcs?.let {
            val iterator = it.iterator()
            // Removal goes through the iterator, because removing from the list during a for-each
            // would throw ConcurrentModificationException.
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (publicAttrList.contains(next.id.toString())) {
                    publicList.add(next)
                    iterator.remove()
                } else if (rootAttrList.contains(next.id.toString())) {
                    rootList.add(next)
                    iterator.remove()
                }
            }
        }
        val ep0 = EpsBean().apply {
            id = 0
            type = intArrayOf(0)
            funcs = rootList
        }
        val ep1 = EpsBean().apply {
            id = 1
            type = intArrayOf(1)
            funcs = publicList
        }
        // An endpoint with a null type is left out, so the entity then holds only ep0 and ep1; the
        // caller drops any entity that has two endpoints or fewer.
        melnovikEntity.eps = if (endpoint.type == null) mutableListOf(
            ep0, ep1
        ) else mutableListOf(ep0, ep1, endpoint)
        return melnovikEntity
    }

    /**
     * 获取 endpointList
     * @param devicePtr Long
     * @return ArrayList<Int>?
     */
    suspend fun obtainPartList(devicePtr: Long): ArrayList<Int>? {
        // The callback is turned into a suspending call, which resumes once with either the error
        // or the list.
        return suspendCoroutine { continuation ->
            ChipClusters.l0_2(devicePtr, 0).q(object :
                ChipClusters.l0_2.c0_2 {
                override fun onError(error: Exception?) {
                    error?.printStackTrace()
                    continuation.resumeWithException(IllegalStateException("obtainPartList error:${error?.message}"))

                }

                override fun onSuccess(value: MutableList<Int>?) {
                    val epList = ArrayList<Int>()
                    // Endpoint 0 is always first. Example: a callback value of [1, 2] gives [0, 1,
                    // 2], and a null value gives [0].
                    epList.add(0)
                    value?.forEach {
                        epList.add(it)
                    }
                    continuation.resume(epList)
                }
            })
        }
    }

    /**
     * 将ep根据ID重新排序
     */
    fun reassembleMelnovikLinkEntity(
        nid: Long, melnovikLinkForMatterEntity: MelnovikLinkForMatterEntity
    ): MelnovikLinkForMatterEntityList {
        // Sorting by id puts endpoint 0 at index 0, which the renumbering loop below skips.
        melnovikLinkForMatterEntity.eps = melnovikLinkForMatterEntity.eps?.sortedBy {
            return@sortedBy it.id
        }?.toMutableList()

        // Root funcs are copied from endpoint 0 and not removed; endpoint 0 itself is never
        // carried into epList.
        val rootList = ArrayList<FuncsBean>()
        melnovikLinkForMatterEntity.eps?.find {
            it.id == 0
        }?.let { ep0 ->
            ep0.funcs?.forEach { func ->
                if (rootAttrList.contains(func.id.toString())) {
                    rootList.add(func)
                }
            }
        }

        val publicList = ArrayList<FuncsBean>()
        // For each public id, only the first endpoint in id order that holds it gives up that
        // func, which is removed from it. Example: if the id is in endpoints 0 and 3, endpoint 0
        // gives it up and endpoint 3 keeps its copy.
        publicAttrList.forEach { id ->
            for (ep in melnovikLinkForMatterEntity.eps ?: return@forEach) {
                val bean = ep.funcs?.find { it.id.toString() == id }
                if (bean != null) {
                    publicList.add(bean)
                    ep.funcs?.remove(bean)
                    break
                }
            }
        }

        val melnovikEntity = MelnovikLinkForMatterEntity()
        val epList = ArrayList<EpsBean>()
        val ep0 = EpsBean().apply {
            funcs = rootList
            type = intArrayOf(0)
            id = 0
        }
        val ep1 = EpsBean().apply {
            funcs = publicList
            type = intArrayOf(1)
            id = 1
        }
        epList.add(0, ep0)
        epList.add(1, ep1)
        // Numbers are given one after another, whatever the source ids were. Example: kept source
        // endpoints 1, 3 and 5 become 2, 3 and 4.
        var disId = 2

        val epsEntity = ArrayList<MelnovikLinkForMatterEntity>()
        // An endpoint whose type contains 4 is not numbered here and becomes its own entity
        // instead.
        melnovikLinkForMatterEntity.eps?.forEachIndexed { index, epsBean ->
            if (epsBean.type?.contains(4) == true) {
                //转化为一个aqara entity
                val devices = convertEndpointToDevice(epsBean)
                if ((devices.eps?.size ?: 0) > 2) {
                    epsEntity.add(devices)
                }
            } else {
                // An endpoint needs funcs left after the public funcs were removed and a non-null
                // type; otherwise it is dropped and disId does not advance.
                if (index != 0 && epsBean.funcs.isNullOrEmpty().not() && epsBean.type != null) {
                    val ep = EpsBean()
                    ep.id = disId
                    ep.type = epsBean.type
                    ep.funcs = epsBean.funcs
                    epList.add(ep)
                    disId++
                }
            }
        }
        melnovikEntity.eps = epList

        // The main entity is kept only if some endpoint was numbered from 2 on, and it is put
        // first in devices.
        if ((melnovikEntity.eps?.size ?: 0) > 2) {
            epsEntity.add(0, melnovikEntity)
        }
        val finalResult = MelnovikLinkForMatterEntityList()
        finalResult.nid = nid.toString()
        finalResult.devices = epsEntity
        Log.e(TAG, "onSuccess:melnovik entity:${JSON.toJSONString(finalResult)}")
        // One trait object with one arg is shared by every func it is added to, in every device.
        val arg = ArgsBean()
        arg.id = 1
        arg.value = true
        val trait = TraitsBean()
        trait.id = 0x8085
        trait.args = arrayOf(arg).toMutableList()
        // Within each endpoint, funcs that share an id are merged, and the trait above is added to
        // func 0x80 of the first endpoint.
        finalResult.devices?.forEach { devices ->
            devices.eps?.forEachIndexed { index, epsBean ->
                val funcsHashMap = LinkedHashMap<Int?, FuncsBean>()
                var isHasDuplicate = false
                epsBean.funcs?.forEach { funcs ->
                    if (index == 0 && funcs.id == 0x80) {
                        // none returns true when the trait is missing and null-safety gives null
                        // when traits is null; both differ from false, so the trait is added only
                        // if absent.
                        if (funcs.traits?.none { it.id == 0x8085 } != false) {
                            funcs.traits = (if (funcs.traits == null) ArrayList() else funcs.traits)
                                .also {
                                    it?.add(trait)
                                }
                        }
                    }
                    // The first func with an id stays in the map, and later funcs with that id add
                    // their traits and cmds to it. LinkedHashMap keeps the order in which ids
                    // first appear. Example: id 5 with traits [t1], then id 5 with traits [t2],
                    // gives one func 5 with traits [t1, t2].
                    if (funcsHashMap.containsKey(funcs.id)) {
                        isHasDuplicate = true
                        if (funcsHashMap[funcs.id]?.traits.isNullOrEmpty() && funcs.traits.isNullOrEmpty()
                                .not()
                        ) {
                            // A new list is created only when the kept func has no traits and the
                            // later one has some, so that addAll has a target.
                            funcsHashMap[funcs.id]?.traits = ArrayList()
                        }
                        funcs.traits?.let {
                            funcsHashMap[funcs.id]?.traits?.addAll(it)
                        }
                        if (funcsHashMap[funcs.id]?.cmds.isNullOrEmpty() && funcs.cmds.isNullOrEmpty()
                                .not()
                        ) {
                            funcsHashMap[funcs.id]?.cmds = ArrayList()
                        }
                        funcs.cmds?.let {
                            funcsHashMap[funcs.id]?.cmds?.addAll(it)
                        }
                    } else {
                        funcsHashMap[funcs.id] = funcs
                    }
                }
                // The funcs list is replaced only when at least one id appeared twice; otherwise
                // the original list stays.
                if (isHasDuplicate) {
                    epsBean.funcs = funcsHashMap.values.toMutableList()
                }
                devices.eps?.set(index, epsBean)
            }
        }
        return finalResult
    }


    companion object {
        /**
         * Created on first access; SYNCHRONIZED makes threads that reach it at the same time share
         * one instance.
         */
        val instance: MatterMelnovikDataConversion by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MatterMelnovikDataConversion()
        }
    }
}
