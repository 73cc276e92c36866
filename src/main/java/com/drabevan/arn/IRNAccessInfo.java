package com.drabevan.arn;

/**
 * Values the access (pairing) pages of the React Native layer read.
 */
public interface IRNAccessInfo {

    String getFastLinkUrl();

}
