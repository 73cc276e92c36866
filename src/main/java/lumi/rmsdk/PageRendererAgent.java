/*
 * Builds an RMPageBridge for a page, choosing where its resources come from. When the
 * KEY_LOCAL_RES override parses as true, it uses a LocalResourceProvider. Otherwise it looks up
 * the last stored device resource, first by page URL as device id and then by page type as model,
 * and builds cached resource paths from that record's model, version and package.
 */
package lumi.rmsdk;

import android.content.Context;

import app.device.core.CachedResourceProvider;
import app.device.core.LocalResourceProvider;
import app.device.core.ResourcePaths;
import app.telnonia.DeviceResRepository;
import app.rm.page.PageInfo;
import app.rm.page.RMPageBridge;
import app.rm.page.RMPageHost;

import com.drabevan.rm.api.IRMAgent;
import com.drabevan.rm.api.LumiRMSDK;

import util.logging.Logger;

import resrecord.DeviceResource;

public final class PageRendererAgent implements IRMAgent {

    public final Context context;

    public PageRendererAgent(Context context) {
        this.context = context;
    }

    @Override
    public RMPageHost createPageRenderer(PageInfo info) {
        // A null info becomes one with empty strings, so the getters below have an object to call
        // on.
        if(info == null) {
            info = new PageInfo("", "", "");
        }
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing
        // override falls to the default "false".
        if(Boolean.parseBoolean(LumiRMSDK.getInstance().getConfig().getOverrideOrDefault(ConfigStore.KEY_LOCAL_RES, "false"))) {
           return new RMPageBridge(info, new LocalResourceProvider(context, info.getPageType(), info.getPageUrl(), null));
        } else {
            DeviceResource lastResHistoryById = DeviceResRepository.findByDeviceId(context, info.getPageUrl());
            if(lastResHistoryById != null) {
                Logger.debug("lastResHistoryById = " + lastResHistoryById.toString());
                ResourcePaths paths = new ResourcePaths(context, lastResHistoryById.getModel(), lastResHistoryById.getVersion(), lastResHistoryById.getPackageName());
                return new RMPageBridge(info, new CachedResourceProvider(info.getPageType(), info.getPageUrl(), paths));
            } else {
                DeviceResource lastResHistoryByModel = DeviceResRepository.findByDeviceModel(context, info.getPageType());
               if(lastResHistoryByModel != null) {
                   Logger.debug("lastResHistoryByModel = " + lastResHistoryByModel.toString());
                   ResourcePaths paths = new ResourcePaths(context, lastResHistoryByModel.getModel(), lastResHistoryByModel.getVersion(), lastResHistoryByModel.getPackageName());
                   return new RMPageBridge(info, new CachedResourceProvider(info.getPageType(), info.getPageUrl(), paths));
               } else {
                   Logger.error("cant find deviceRes by {" + info.toString() +"}");
                   // With no stored record, the page type serves as both model and package name,
                   // with version "1.0".
                   return new RMPageBridge(info, new CachedResourceProvider(info.getPageType(), info.getPageUrl(), new ResourcePaths(context, info.getPageType(), "1.0", info.getPageType())));
               }
            }
        }
    }

    /**
     * Holds nothing to free; the context is kept for the agent's whole lifetime.
     */
    @Override
    public void release() {
    }
}
