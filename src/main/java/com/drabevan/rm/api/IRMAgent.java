package com.drabevan.rm.api;

import app.rm.page.PageInfo;
import app.rm.page.RMPageHost;

/**
 * Creates the page hosts that render RM pages.
 */
public interface IRMAgent extends IRMRelease {

    RMPageHost createPageRenderer(PageInfo info);
}
