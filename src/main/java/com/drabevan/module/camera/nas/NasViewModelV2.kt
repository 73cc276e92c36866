/*
 * Sends NAS-related reads, writes and subscriptions for a device through NasRepository and exposes
 * each outcome in its own StateFlow, so the server list, folder list, verify info and the other
 * views can be watched separately. Most request methods first reset their state to Loading, then
 * launch a coroutine with safeLaunch in viewModelScope. There they run the repository flow with
 * flowOn(Dispatchers.IO) and copy every emitted Response into the matching state. A failure turns
 * into Response.Error through error() and, for ApiException only, a toast. Two calls to the same
 * method share one state, so whichever emission lands last is what collectors see.
 */
package com.drabevan.module.camera.nas

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.exception.ApiException
import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import kotlinx.coroutines.Dispatchers
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class NasViewModelV2 : BaseViewModel() {

    /**
     * Created on first access, which is the first request method call, and then shared by every
     * request in this view model.
     */
    internal val nasRepository: NasRepository by lazy { NasRepository() }

    /**
     * Starting at Loading gives a collector that attaches before any request a value at once. As a
     * StateFlow it keeps only the latest value and does not re-deliver a value equal to the
     * current one.
     */
    internal val _writePropState = MutableStateFlow<Response<String>>(Response.Loading)
    val writePropState: StateFlow<Response<String>> = _writePropState.asStateFlow()

    internal val _writeNasServerPropState = MutableStateFlow<Response<String>>(Response.Loading)
    val writeNasServerPropState: StateFlow<Response<String>> = _writeNasServerPropState.asStateFlow()

    internal val _writeNasFolderPropState = MutableStateFlow<Response<String>>(Response.Loading)
    val writeNasFolderPropState: StateFlow<Response<String>> = _writeNasFolderPropState.asStateFlow()

    internal val _queryPropState = MutableStateFlow<Response<List<ReadResourceRespondEntity>>>(Response.Loading)
    val queryPropState: StateFlow<Response<List<ReadResourceRespondEntity>>> = _queryPropState.asStateFlow()

    /**
     * Has no initial value, unlike the StateFlows. An observer that becomes active later receives
     * only the latest value set here.
     */
    val queryPropLiveData = MutableLiveData<Response<List<ReadResourceRespondEntity>>>()

    internal val _queryNasServersState = MutableStateFlow<Response<List<ReadResourceRespondEntity>>>(Response.Loading)
    val queryNasServersState: StateFlow<Response<List<ReadResourceRespondEntity>>> = _queryNasServersState.asStateFlow()

    internal val _queryVerifyInfoState = MutableStateFlow<Response<List<ReadResourceRespondEntity>>>(Response.Loading)
    val queryVerifyState: StateFlow<Response<List<ReadResourceRespondEntity>>> = _queryVerifyInfoState.asStateFlow()

    internal val _queryNasFoldersState = MutableStateFlow<Response<List<ReadResourceRespondEntity>>>(Response.Loading)
    val queryNasFoldersState: StateFlow<Response<List<ReadResourceRespondEntity>>> = _queryNasFoldersState.asStateFlow()

    internal val _queryNasDeleteServerState = MutableStateFlow<Response<List<ReadResourceRespondEntity>>>(Response.Loading)
    val queryNasDeleteServerState: StateFlow<Response<List<ReadResourceRespondEntity>>> = _queryNasDeleteServerState.asStateFlow()

    /**
     * subscribeProps and unsubscribeProps never reset these two states to Loading. After the first
     * result, a new call leaves the old value in place until its own emission arrives.
     */
    internal val _subscribePropState = MutableStateFlow<Response<String>>(Response.Loading)
    val subscribePropState: StateFlow<Response<String>> = _subscribePropState.asStateFlow()

    internal val _unsubscribePropState = MutableStateFlow<Response<String>>(Response.Loading)
    val unsubscribePropState: StateFlow<Response<String>> = _unsubscribePropState.asStateFlow()

    /**
     * Only ApiException produces a toast; other throwables are dropped here. A null errMsg becomes
     * an empty string, which the String overload then ignores.
     */
    fun showToast(throwable: Throwable) {
        if (throwable is ApiException) {
            showToast(throwable.errMsg ?: "")
        }
    }

    /**
     * Returning on an empty message means an error without text never shows a blank toast.
     */
    fun showToast(message: String) {
        if (message.isEmpty())
            return
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns the same read-only StateFlow as queryPropState, not a new flow.
     */
    fun getQueryPropFlow() = queryPropState

    fun getWritePropNasFlow() = writeNasServerPropState

    /**
     * Change reports of the NAS attributes for the page. The tree has no source that posts them
     * here (the page takes the device's reports through its own EventBus handler).
     */
    private val propNasFlow = MutableSharedFlow<Response<DevicePropChangeEvent>>(extraBufferCapacity = 16)

    /**
     * Nothing in this class emits into it. The buffer of 16 lets up to 16 values wait for slow
     * collectors before an emitter would have to suspend.
     */
    fun getPropNasFlow(): SharedFlow<Response<DevicePropChangeEvent>> = propNasFlow

    /**
     * For a throwable with message "timeout" and no cause, the text is "message=timeout
     * cause=null".
     */
    fun error(throwable: Throwable) = Response.Error("message=${throwable.message} cause=${throwable.cause}")

    fun queryNasDeleteServer(did: String, datakeys: List<String>) {
        _queryNasDeleteServerState.value = Response.Loading
        viewModelScope.safeLaunch {
            // flowOn(Dispatchers.IO) moves only the repository flow upstream onto IO; catch and
            // collect stay in the launching coroutine's context. catch handles exceptions from
            // upstream only, and once it runs the flow completes, so nothing more reaches collect.
            nasRepository.queryDataKeys(did, datakeys)
                .flowOn(Dispatchers.IO)
                .catch { errMsg ->
                    _queryNasDeleteServerState.value = error(errMsg)
                    showToast(errMsg)
                }.collect {
                    _queryNasDeleteServerState.value = it
                }
        }
    }

    /**
     * Same pipeline as queryNasDeleteServer. Only the target state differs, and datakeys go to the
     * repository unchanged.
     */
    fun queryNasFolders(did: String, datakeys: List<String>) {
        _queryNasFoldersState.value = Response.Loading
        viewModelScope.safeLaunch {
            nasRepository.queryDataKeys(did, datakeys)
                .flowOn(Dispatchers.IO)
                .catch { errMsg ->
                    _queryNasFoldersState.value = error(errMsg)
                    showToast(errMsg)
                }.collect {
                    _queryNasFoldersState.value = it
                }
        }
    }

    /**
     * Same query pipeline; results go only to queryNasServersState.
     */
    fun queryNasServers(did: String, datakeys: List<String>) {
        _queryNasServersState.value = Response.Loading
        viewModelScope.safeLaunch {
            nasRepository.queryDataKeys(did, datakeys)
                .flowOn(Dispatchers.IO)
                .catch { errMsg ->
                    _queryNasServersState.value = error(errMsg)
                    showToast(errMsg)
                }.collect {
                    _queryNasServersState.value = it
                }
        }
    }

    /**
     * Same query pipeline, feeding queryPropState, which getQueryPropFlow also returns.
     */
    fun queryProps(did: String, datakeys: List<String>) {
        _queryPropState.value = Response.Loading
        viewModelScope.safeLaunch {
            nasRepository.queryDataKeys(did, datakeys)
                .flowOn(Dispatchers.IO)
                .catch { errMsg ->
                    _queryPropState.value = error(errMsg)
                    showToast(errMsg)
                }.collect {
                    _queryPropState.value = it
                }
        }
    }

    /**
     * Skips the Loading reset, so observers keep the previous result until this query emits.
     * LiveData.value must be set on the main thread, and flowOn keeps only the repository work on
     * IO.
     */
    fun queryPropsByLiveData(did: String, datakeys: List<String>) {
        viewModelScope.safeLaunch {
            nasRepository.queryDataKeys(did, datakeys)
                .flowOn(Dispatchers.IO)
                .catch { errMsg ->
                    queryPropLiveData.value = error(errMsg)
                    showToast(errMsg)
                }.collect {
                    queryPropLiveData.value = it
                }
        }
    }

    /**
     * Same query pipeline, feeding the state exposed as queryVerifyState.
     */
    fun queryVerifyInfo(did: String, datakeys: List<String>) {
        _queryVerifyInfoState.value = Response.Loading
        viewModelScope.safeLaunch {
            nasRepository.queryDataKeys(did, datakeys)
                .flowOn(Dispatchers.IO)
                .catch { errMsg ->
                    _queryVerifyInfoState.value = error(errMsg)
                    showToast(errMsg)
                }.collect {
                    _queryVerifyInfoState.value = it
                }
        }
    }

    /**
     * Uses subscribeDataKeys instead of a query. Each emitted Response replaces the previous
     * subscribe state.
     */
    fun subscribeProps(did: String, datakeys: List<String>) {
        viewModelScope.safeLaunch {
            nasRepository.subscribeDataKeys(did, datakeys)
                .flowOn(Dispatchers.IO)
                .catch { errMsg ->
                    _subscribePropState.value = error(errMsg)
                    showToast(errMsg)
                }.collect {
                    _subscribePropState.value = it
                }
        }
    }

    /**
     * Mirrors subscribeProps with unsubscribeDataKeys, reporting into its own state so the two
     * outcomes do not overwrite each other.
     */
    fun unsubscribeProps(did: String, datakeys: List<String>) {
        viewModelScope.safeLaunch {
            nasRepository.unsubscribeDataKeys(did, datakeys)
                .flowOn(Dispatchers.IO)
                .catch { errMsg ->
                    _unsubscribePropState.value = error(errMsg)
                    showToast(errMsg)
                }.collect {
                    _unsubscribePropState.value = it
                }
        }
    }

    /**
     * The whole attrMap goes to writeDataKeys in one call. The result is kept apart from
     * writeNasServerProp, although both use the same repository method.
     */
    fun writeNasFolderProp(did: String, attrMap: Map<String, String>) {
        _writeNasFolderPropState.value = Response.Loading
        viewModelScope.safeLaunch {
            nasRepository.writeDataKeys(did, attrMap)
                .flowOn(Dispatchers.IO)
                .catch { errMsg ->
                    _writeNasFolderPropState.value = error(errMsg)
                    showToast(errMsg)
                }.collect {
                    _writeNasFolderPropState.value = it
                }
        }
    }

    /**
     * Same as writeNasFolderProp, but reports into writeNasServerPropState, which
     * getWritePropNasFlow returns.
     */
    fun writeNasServerProp(did: String, attrMap: Map<String, String>) {
        _writeNasServerPropState.value = Response.Loading
        viewModelScope.safeLaunch {
            nasRepository.writeDataKeys(did, attrMap)
                .flowOn(Dispatchers.IO)
                .catch { errMsg ->
                    _writeNasServerPropState.value = error(errMsg)
                    showToast(errMsg)
                }.collect {
                    _writeNasServerPropState.value = it
                }
        }
    }

    /**
     * Unlike the other methods, this one calls the repository directly instead of collecting a
     * flow, so it reports its outcome itself with try/catch.
     */
    fun writeProp(did: String, attr: String, value: String) {
        _writePropState.value = Response.Loading
        viewModelScope.safeLaunch {
            try {
                nasRepository.writeDataKey(did, attr, value)
                // Success carries the attribute name, not the value. For example, writeProp("d1",
                // "mode", "1") moves the state from Loading to Success("mode") once writeDataKey
                // returns without throwing.
                _writePropState.value = Response.Success(attr)
            }catch (e: Exception) {
                e.printStackTrace()
                // The state holds the error text from error(), while showToast(e) shows a message
                // only when e is an ApiException.
                _writePropState.value = error(e)
                showToast(e)
            }
        }
    }

}
