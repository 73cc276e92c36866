/*
 * Asks the server for the latest bundle update list through a Retrofit service and passes the
 * result on as a plain Single. Each subscription to the returned Single starts one request and
 * stores its subscription in a field. A success response passes its data through, an error
 * response becomes an empty list, and a thrown failure becomes onError. release disposes the
 * stored subscription.
 */
package com.drabevan.arn.load.bundle.config

import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.common.net.RNHttpApi
import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RNRemoteBundleConfigManager : IRNBundleConfigManager {
    /**
     * Holds only the subscription from the most recent request, because each new subscription
     * overwrites it.
     */
    private var disposable: Disposable? = null
    /**
     * Get the latest bundle upgrade configuration.
     * @return Upgrade configuration list.
     */
    override fun getBundleConfigInfo(baseBundleVersion: String): Single<List<RNBundleUpdateEntity>> {
        return Single.create<List<RNBundleUpdateEntity>> { resultEmitter ->
            val lastRNBundleInfo =
                RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                    .obtainRetrofitService(RNHttpApi::class.java)
                    .getLastRNBundleInfo(baseBundleVersion)
            disposable = lastRNBundleInfo.subscribe(Consumer { bundleInfoEntityBaseResponse: ApiResponseWithJava<List<RNBundleUpdateEntity>> ->
                if (bundleInfoEntityBaseResponse.isSuccess) {
                    resultEmitter.onSuccess(bundleInfoEntityBaseResponse.data)
                } else if (bundleInfoEntityBaseResponse.isError) {
                    // Callers see an error response as an empty list, not as a failure, just as
                    // they do when the prefab config file is missing.
                    resultEmitter.onSuccess(listOf()
                    )
                }
            }, Consumer { throwable: Throwable ->
                resultEmitter.onError(
                    throwable
                )
            })
        }
    }

    override fun release() {
        // Disposing ends the inner request, so the Single returned to the caller gets no further
        // signal.
        disposable?.dispose()
    }
}
