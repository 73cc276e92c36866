/*
 * Builds an EpsBean for one endpoint by turning the device's callback-based cluster reads into
 * suspend calls. conversionData first reads the endpoint's server cluster ids, keeping only those
 * listed in MatterToMelnovikSpec. It then reads the device types, mapped through mtTat. For each
 * kept cluster that has a ctf entry, it runs FuncsConversion and collects the resulting FuncsBean
 * into the endpoint. The endpoint and funcsBeanList fields hold the result; the list is never
 * cleared, so a second call appends to it again.
 */
package com.drabevan.module.matter.conversion

import android.util.Log
import androidx.fragment.app.FragmentActivity
import chip.devicecontroller.ChipClusters
import chip.devicecontroller.b_2
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntity.EpsBean.FuncsBean
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class EndpointConversion(
    val context: FragmentActivity,
    val nodeId: Long,
    val devicePtr: Long,
    val endpointId: Int
) {

    var endpoint: EpsBean = EpsBean()
    /**
     * Collects one FuncsBean per converted cluster, in cluster order; it is assigned to
     * endpoint.funcs.
     */
    val funcsBeanList = mutableListOf<FuncsBean>()
    private val TAG = "EndpointConversion"


    private suspend fun obtainServerList(devicePtr: Long, endpointId: Int): List<Long> {
        return suspendCoroutine { continuation ->
            ChipClusters.l0_2(devicePtr, endpointId).r(object : ChipClusters.l0_2.d0 {
                override fun onError(ex: Exception?) {
                    ex?.printStackTrace()
                    continuation.resumeWithException(IllegalStateException("obtainServerList error:${ex?.message}"))
                }

                override fun onSuccess(result: MutableList<Long>?) {
                    //内部取交集
                    MatterToMelnovikSpec.instance.cIds?.let { cIds ->
                        val ints = cIds.map { it.toLong() }
                        // intersect keeps the order of the cIds side, so cIds ["6","8"] with a
                        // device list [8,29] gives [8]; a null device list gives an empty result.
                        val intersect = ints.intersect(result?.toSet() ?: mutableSetOf())
                        continuation.resume(intersect.toList())
                    } ?: continuation.resume(mutableListOf())
                }
            })
        }
    }

    suspend fun obtainDeviceType(devicePtr: Long, endpointId: Int): IntArray {
        return suspendCoroutine { continuation ->
            ChipClusters.l0_2(devicePtr, endpointId).m(object : ChipClusters.l0_2.z_2 {
                override fun onError(ex: Exception?) {
                    continuation.resumeWithException(IllegalStateException("obtainDeviceType exception:${ex?.message}"))
                }

                override fun onSuccess(result: MutableList<b_2.e2_2>?) {
                    val deviceType = mutableListOf<Int>()
                    result?.forEach {
                        // Each device type id is looked up as a string, so a=256 with mtTat
                        // {"256":"3"} adds 3.
                        if (MatterToMelnovikSpec.instance.mtTat?.containsKey(it.a.toString()) == true) {
                            MatterToMelnovikSpec.instance.mtTat?.get(it.a.toString())?.let { type ->
                                deviceType.add(type.toInt())
                            }
                        } else {
                            // A single unmapped device type fails the whole read, even if other
                            // types did map.
                            continuation.resumeWithException(IllegalArgumentException("device type not supported"))
                            // Returning here stops the loop, so the continuation is not resumed a
                            // second time by the success path.
                            return
                        }
                    }
                    continuation.resume(deviceType.toIntArray())
                }
            })
        }
    }

    suspend fun  conversionData(): EpsBean {
        return suspendCoroutine { continuation ->
            runBlocking {
                // A failure reading the server list is not caught in this method.
                val clusterIds = obtainServerList(devicePtr, endpointId)
                Log.e(TAG, "endpoint:$endpointId clusterIds:${clusterIds.joinToString(",")}}")
                try {
                    endpoint.type = obtainDeviceType(devicePtr, endpointId)
                }catch (t: Throwable){
                    Log.e(TAG, "device type exception:${t.message}")
                    // Only an unsupported device type clears type; other failures leave it at its
                    // previous value, which starts as null.
                    if(t is IllegalArgumentException){
                        endpoint.type = null
                    }
                }
                clusterIds.forEach { clusterId ->
                    runBlocking {
                        // Clusters with no ctf entry are skipped; returning from this runBlocking
                        // acts as a continue for forEach.
                        val list = MatterToMelnovikSpec.instance.ctf?.filter { it.cId == clusterId.toString() }
                        if (list.isNullOrEmpty()) {
                            return@runBlocking
                        }
                        // The ctf entry must have fId, cTc and aTt set; the !! calls throw if any
                        // is null.
                        val fid: Int = list[0].fId!!.toInt()
                        //获取单个通道支持的funcs
                        val funcsBean = FuncsConversion(context, nodeId, devicePtr,endpointId, clusterId, fid, list[0].cTc!!, list[0].aTt!!).conversionData()
                        funcsBeanList.add(funcsBean)
                    }
                }
                endpoint.funcs = funcsBeanList
                //添加endpointId
                endpoint.id = endpointId
                // The same endpoint instance is returned on every call.
                continuation.resume(endpoint)
            }
        }
    }
}
