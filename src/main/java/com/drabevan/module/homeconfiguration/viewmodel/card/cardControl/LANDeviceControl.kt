/*
 * Sends device commands, trait reads and trait writes over the local network. Each public method
 * keeps only the items that the LAN manager reports as reachable, groups them by deviceId, and
 * sends one request per device concurrently inside runBlocking, limited by a semaphore and a
 * per-request timeout. The private helpers turn lanManager's callback calls into suspending calls
 * with suspendCancellableCoroutine and check isCompleted so a late callback never resumes twice. A
 * device group counts as succeeded only when its callback delivers a result before the timeout.
 */
package com.drabevan.module.homeconfiguration.viewmodel.card.cardControl

import com.alibaba.fastjson.JSONObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.model.entitis.MelnovikSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.alink.model.repository.DeviceCardDataDBRep
import com.drabevan.module.homeconfiguration.model.push.TraitPushEntity
import com.drabevan.module.lanlink.MelnovikLANManager
import com.drabevan.module.lanlink.beans.LANEntity
import kotlin.coroutines.resume
import kotlin.math.max
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeoutOrNull

class LANDeviceControl : IDeviceControl {

  companion object {
    /**
     * Mutable and shared by every instance; when false, read returns an empty success as soon as
     * the traits span more than one device.
     */
    var supportLanBatchRead = true
  }

  private val cardDBRepository: DeviceCardDataDBRep by lazy { DeviceCardDataDBRep }
  private val lanManager by lazy { MelnovikLANManager.instants }
  override suspend fun cmd(targetTraits: Set<MelnovikSpecConfigCmdEntity>):
      ApiResponseWithJava<Set<MelnovikSpecConfigCmdEntity>> {
    // When nothing is reachable over LAN, the caller gets a success with null data, not an error.
    val traits = supportCmd(targetTraits)
    if (traits.isEmpty()) {
      return ApiResponseWithJava.success("", "", null)
    }
    val successTraits = mutableSetOf<MelnovikSpecConfigCmdEntity>()
    // One request goes out per key, and entities with a null deviceId share one group.
    val cmdGroups = traits.groupBy { it.deviceId }.mapValues { it.value.toHashSet() }
    runBlocking {
      // At most 5 device writes are in flight at once.
      val wSemaphore = Semaphore(5)
      successTraits.addAll(
          cmdGroups.map { cmd ->
            async {
              wSemaphore.withPermit {
                // A null result means either a timeout or a callback whose data was null, and both
                // count as failure for the whole group.
                val result = withTimeoutOrNull(3000) {
                  writeCmd(cmd.value)
                }
                if (result == null) emptyList() else cmd.value
              }
            }
          }.awaitAll().flatten()
      )
    }
    Logs.d("Lan write : 总数：${traits.size} 成功：${successTraits.size}  失败：${traits.minus(successTraits).size}")
    // A partial success still returns success with only the groups that succeeded; apiError
    // carries the whole filtered set.
    return if (successTraits.isEmpty()) ApiResponseWithJava.apiError(-1, "", traits) else ApiResponseWithJava.success(
        "",
        "",
        successTraits
    )
  }

  /**
   * The first entity's parentDId, deviceId and model address the whole set, which works because
   * callers pass one deviceId group.
   */
  private suspend fun writeCmd(traits: Set<MelnovikSpecConfigCmdEntity>): LANEntity? {
    return suspendCancellableCoroutine<LANEntity?> { cancellableContinuation ->
      val first = traits.firstOrNull()
      val params = HashMap<String, String>()
      // Command keys use the ".0" suffix and the value field; a null value is sent as an empty
      // string.
      traits.forEach { params["${it.path}.0"] = it.value ?: "" }
      lanManager.writeTrait(
          first?.parentDId ?: "",
          first?.deviceId ?: "",
          first?.deviceModel ?: "", params) {
        // After a timeout the coroutine is already cancelled, so a late reply is dropped here.
        if (!cancellableContinuation.isCompleted) {
          cancellableContinuation.resume(it.data)
        }
      }
    }
  }

  override suspend fun read(targetTraits: List<Trait>): ApiResponseWithJava<Set<Trait>> {
    val traits = supportTrait(targetTraits.toSet())
    if (traits.isEmpty()) {
      return ApiResponseWithJava.success("", "", null)
    }
    // The repository's copies are grouped, synced and returned, not the caller's objects.
    val queryTraits = cardDBRepository.queryTraits(traits.toList())
    if (queryTraits.isEmpty()) {
      return ApiResponseWithJava.success("", "", null)
    }
    val cmdGroups = queryTraits.groupBy { it.deviceId }.mapValues { it.value.toHashSet() }
    if (cmdGroups.size > 1 && !supportLanBatchRead) {
      return ApiResponseWithJava.success("", "", null)
    }
    val successTraits = mutableSetOf<Trait>()
    runBlocking {
      // Up to 100 devices are read at once, so in practice most groups run in parallel.
      val wSemaphore = Semaphore(100)
      val onceTimeout = 100L
      successTraits.addAll(
          cmdGroups.map { cmd ->
            async {
              wSemaphore.withPermit {
                // The timeout grows with the number of devices: 10 groups give max(3000, 1000) =
                // 3000 ms, and 50 groups give 5000 ms.
                val timeOut = max(3000L, cmdGroups.size * onceTimeout)
                val result = withTimeoutOrNull(timeOut) {
                  readTraits(cmd.value)
                }
                result ?: emptyList()
              }
            }
          }.awaitAll().flatten()
      )
    }
    val realSuccessReturnTraits = mutableListOf<Trait>()
    // Each repository trait is matched to a read result by equality and then updated through sync;
    // unmatched ones are left out of the result.
    queryTraits.forEach {
      val find = successTraits.find { trait ->
        it == trait
      }
      if (find != null) {
        it.sync(find)
        realSuccessReturnTraits.add(it)
      }
    }
    Logs.d("Lan read : 总数：${traits.size} 成功：${realSuccessReturnTraits.size}  失败：${traits.minus(realSuccessReturnTraits.toSet()).size}")
    return if (realSuccessReturnTraits.isEmpty()) {
      ApiResponseWithJava.apiError(-1, "", traits)
    } else {
      ApiResponseWithJava.success("", "", realSuccessReturnTraits.toHashSet())
    }
  }

  /**
   * Read keys use the ".1" suffix, and the response keys lose their last two characters, so
   * "a.b.1" becomes "a.b".
   */
  private suspend fun readTraits(traits: Set<Trait>): List<Trait> {
    return suspendCancellableCoroutine<List<Trait>> { cancellableContinuation ->
      val first = traits.firstOrNull()
      lanManager.readTrait(
          first?.parentDId ?: "",
          first?.deviceId ?: "",
          first?.deviceModel ?: "",
          traits.map { "${it.path}.1" }.toMutableList()
      ) {
        try {
          if (it.isSuccess) {
            val jsonObject =
                it.data?.data!!.toJson().toBean(JSONObject::class.java)
            // The sdid from the response becomes the deviceId of every parsed trait.
            val sdid = jsonObject.getString("sdid")
            val data = jsonObject.getJSONObject("result").map {
              Trait().apply {
                path = it.key.take(it.key.length - 2)
                val any = it.value
                // Numbers are truncated to Int, so 23.7 becomes "23"; numeric strings are
                // normalised, so "05" becomes "5"; other strings are kept as they are.
                value = when (any) {
                  is Number -> any.toInt().toString()
                  is String -> any.toIntOrNull()?.toString() ?: any
                  null -> ""
                  else -> any.toString()
                }
                deviceId = sdid
              }
            }.filter { !it.value.isNullOrBlank() }
            // A reply that arrives after the timeout is posted as a push report instead, so the
            // values still reach listeners.
            if (!cancellableContinuation.isCompleted) {
              cancellableContinuation.resume(data)
            } else {
              //转为推送处理
              LiveEventBus.get<TraitPushEntity>("push_traits_report")
                  .post(TraitPushEntity(data.toMutableList(), System.currentTimeMillis(), false, true))
            }
          } else if (!cancellableContinuation.isCompleted) {
            cancellableContinuation.resume(emptyList())
          }
        } catch (e: Exception) {
          e.printStackTrace()
          if (!cancellableContinuation.isCompleted) {
            cancellableContinuation.resume(emptyList())
          }
        }
      }
    }
  }

  private fun supportLanControl(parentDId: String, deviceId: String): Boolean {
    // The connection check runs first, so the per-device lookup is skipped when the LAN is down.
    return lanManager.isLANConnected()
        && lanManager.supportLanControl(parentDId, deviceId)
  }

  private fun supportCmd(cmdList: Set<MelnovikSpecConfigCmdEntity>): Set<MelnovikSpecConfigCmdEntity> {
    val tmp = mutableSetOf<MelnovikSpecConfigCmdEntity>()
    cmdList.forEach {
      if (supportLanControl(it.parentDId ?: "", it.deviceId ?: "")) {
        tmp.add(it)
      }
    }
    return tmp.toSet()
  }

  private fun supportTrait(traitList: Set<Trait>): Set<Trait> {
    val tmp = mutableSetOf<Trait>()
    traitList.forEach {
      if (supportLanControl(
              it.parentDId ?: "",
              it.deviceId
      ) && it.functionCode != "EndpointLabel") {
        tmp.add(it)
      }
    }
    return tmp.toSet()
  }

  override suspend fun write(traitData: Set<Trait>): ApiResponseWithJava<Set<Trait>> {
    val traits = supportTrait(traitData)
    if (traits.isEmpty()) {
      return ApiResponseWithJava.success("", "", null)
    }
    val cmdGroups = traits.groupBy { it.deviceId }.mapValues { it.value.toHashSet() }
    val successTraits = mutableSetOf<Trait>()
    runBlocking {
      // Same flow as cmd, but with up to 10 concurrent device writes.
      val wSemaphore = Semaphore(10)
      successTraits.addAll(
          cmdGroups.map { cmd ->
            async {
              wSemaphore.withPermit {
                val result = withTimeoutOrNull(3000) {
                  writeTraits(cmd.value)
                }
                if (result == null) emptyList() else cmd.value
              }
            }
          }.awaitAll().flatten()
      )
    }
    Logs.d("Lan write : 总数：${traits.size} 成功:${successTraits.size}  失败：${traits.minus(successTraits.toSet()).size}")
    return if (successTraits.isEmpty()) ApiResponseWithJava.apiError(
        -1,
        "",
        traits
    ) else ApiResponseWithJava.success(
        "",
        "",
        successTraits
    )
  }

  private suspend fun writeTraits(traits: Set<Trait>): LANEntity? {
    return suspendCancellableCoroutine<LANEntity?> { cancellableContinuation ->
      val first = traits.firstOrNull()
      val params = HashMap<String, String>()
      // Trait writes send tempValue with the ".1" suffix, while cmd sends value with ".0".
      traits.forEach { params["${it.path}.1"] = it.tempValue ?: "" }
      lanManager.writeTrait(
          first?.parentDId ?: "",
          first?.deviceId ?: "",
          first?.deviceModel ?: "",
          params
      ) {
        // As in writeCmd, a callback after timeout is ignored, and null data counts as failure for
        // the group.
        if (!cancellableContinuation.isCompleted) {
          cancellableContinuation.resume(it.data)
        }
      }
    }
  }
}
