package com.drabevan.arn;

/**
 * Hands automation (IFTTT) parameters to a React Native page and takes its result back.
 */
public interface IRNIFTTTInfo {

    String getIFTTTParameters();

    void onHandleRnProcessedIftttResult(String result);

}
