/*
 * Mutable pair tying a service id to its sort position; with no setter called, order is 0 and
 * serviceId is null.
 */
package com.evririo.melnovik.service.mainpage.bean;

/**
 * 常用板块排序中的一项：板块（服务）id 与其序号
 */
public class BlockOrderBeanEntity {
    private String serviceId;
    private int order;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
