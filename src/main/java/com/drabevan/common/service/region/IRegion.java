package com.drabevan.common.service.region;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Region (server area) service ("/region/RegionService"): the country the user picked and the
 * kind of server it is served from.
 */
public interface IRegion extends IProvider {

    /**
     * Whether the current country is served by the China server.
     */
    boolean isChinaServer();

    /**
     * Whether the current country is one of the recommended regions.
     */
    boolean isRecommendedRegion();

    String getCurCountryCode();

    /**
     * The display name of the current country; it changes when the user switches region.
     */
    LiveData<String> getCurCountryName();
}
