/*
 * Keeps per-view player data so that JavaScript commands, which name a page tag, can reach a view
 * and so that setup can wait for its props. Init info and a pending play flag are keyed by the
 * view's hashCode, while cacheViewMap links each page tag to its view. setPageInfo and setPageTag
 * each store their part and then run checkAndInit, which needs only the init info. startPlayer in
 * the module writes the play flag when that info is still missing.
 */
package com.drabevan.arn.pkgs.ahp2pplayer

import com.facebook.react.bridge.ReadableMap

/**
 * 用来在页面的 View 创建之前缓存 player 对应的信息
 *
 */
class P2pPlayerCache private constructor() {

    companion object {

        /**
         * The one shared instance is created on first access; the module and the view manager both
         * read and write its three maps.
         */
        val INSTANCE: P2pPlayerCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { P2pPlayerCache() }

    }

    /**
     * pageTag:P2pPlayerView
     */
    var cacheViewMap: HashMap<String, P2pPlayerView> = hashMapOf()


    /**
     * P2pPlayerView.hashCode():initInfo
     */
    var cacheViewInfoMap: HashMap<Int, ReadableMap> = hashMapOf()

    /**
     * P2pPlayerView.hashCode():PlaybackState(Boolean)
     */
    var cacheStateMap: HashMap<Int, Boolean> = hashMapOf()



    fun checkAndInit(pageTag : String) : Boolean {
        // Returns false when no view is bound to the tag; otherwise it returns the result of the
        // view-level check.
        return cacheViewMap[pageTag]?.let {
           return checkAndInit(it)
        } ?: false
    }

    private fun checkAndInit(playerView: P2pPlayerView): Boolean {
        // Without stored init info this returns false, and nothing runs even if a play flag is
        // set.
        val initInfo = cacheViewInfoMap[playerView.hashCode()] ?: return false
        val isPlaying = cacheStateMap[playerView.hashCode()] ?: false
        val playerId = initInfo.getString("deviceId")  ?: ""
        val playerVendor = initInfo.getString("deviceModel")  ?: ""
        val playerType = initInfo.getInt("playerType")
        val password= initInfo.getString("pwd")  ?: ""

        // initPlayer is skipped for an empty deviceId or a playerType of -1, yet true is still
        // returned. A call from both setters can run initPlayer twice.
        if(playerId.isNotEmpty() && playerType!=-1){
            playerView.initPlayer(playerId, playerType, password)
        }
        // A play flag stored by startPlayer before the info arrived starts playback here.
        if (isPlaying) {
            playerView.startPlay()
        }
        return true
    }

    fun setPageInfo(playerView: P2pPlayerView, initInfo: ReadableMap) {
        cacheViewInfoMap[playerView.hashCode()] = initInfo
        checkAndInit(playerView)
    }

    fun setPageTag(playerView: P2pPlayerView, pageTag: String) {
        cacheViewMap[pageTag] = playerView
        checkAndInit(pageTag)
    }

}
