/*
 * Holds the list of per-channel SingleControlBean entries that MultiChannelBeanViewBinder shows as
 * one carousel row.
 */
package com.evririo.melnovik.device.devicepage.subdevice.multichanneldevice;

import java.util.ArrayList;
import java.util.List;

public class MultiChannelBean {

    public List<SingleControlBean> singleControlBeans = new ArrayList<>();


    public List<SingleControlBean> getSingleControlBeans() {
        return singleControlBeans;
    }

    public void setSingleControlBeans(List<SingleControlBean> singleControlBeans) {
        this.singleControlBeans = singleControlBeans;
    }
}
