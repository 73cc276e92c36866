package com.drabevan.api.camera;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The camera's Thread service ({@link RouterHub#THREAD_MODULE_SERVICE}): opens the page that sets
 * up a camera's Thread network.
 */
public interface IThread extends IProvider {
    void jumpToThreadConfigPage(String did, String model);
}
