/*
 * Marker interface extending ARouter's IProvider without adding any methods.
 */
package com.drabevan.module.homeconfiguration;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHomeConfigurationCallback extends IProvider {

}
