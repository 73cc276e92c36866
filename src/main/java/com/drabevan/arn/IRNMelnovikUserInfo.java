package com.drabevan.arn;

/**
 * The signed-in user's profile given to the React Native layer.
 */
public interface IRNMelnovikUserInfo {

    String getAccount();

    String getNickName();

    String getAvatarUrl();

}
