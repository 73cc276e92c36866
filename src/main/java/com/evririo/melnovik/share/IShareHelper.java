/*
 * Contract of a share service looked up as an ARouter provider. It shares links and mini program
 * pages to the channels of Constants2, signs in through WeChat and checks whether a channel's
 * client is installed. It also holds the current share payload (url, title, image, content) and a
 * success flag that other code reads back. Share outcomes are reported through
 * ShareResultListener, and activity results are passed in through onActivityResult.
 */
package com.evririo.melnovik.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import sharechannel.Constants2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IShareHelper extends IProvider {
    /**
     * 预初始化
     */
    void preInit(@NotNull Context application);

    void initializeShare(@NotNull Context context);

    void release(@NotNull Context context);

    /**
     * @param activity        分享点击页面
     * @param shareChannels   分享渠道
     * @param url             分享链接
     * @param title           分享标题
     * @param content         分享内容
     */
    void share(@NotNull Activity activity,
               @NotNull Constants2 shareChannels,
               @NotNull String url,
               @NotNull String title,
               @NotNull String content);

    /**
     * 通过微信授权获取用户信息.
     */
    void getWeChatInfo(@NotNull Activity activity, @NotNull ThirdPartAuthListener listener);

    /**
     * 分享小程序
     *
     * @param context  Context
     * @param userName
     * @param path     目标地址
     * @param title    分享页面标题
     * @param content  分享内容
     */
    void shareMini(@NotNull Activity context, @NotNull String userName,
                   @NotNull String path, @NotNull String title, @NotNull String content);

    /**
     * 判断微信是否安装
     */
    @Nullable
    Boolean isWeChatInstalled(@NotNull Activity context);

    /**
     * 判断分享点是否安装客户端
     */
    @Nullable
    Boolean isInstalled(@NotNull Activity context, @NotNull Constants2 type);


    /**
     * Boxed Boolean: null is a permitted answer besides true and false, so callers must not unbox
     * it directly.
     */
    @Nullable
    Boolean isShareSuccess();

    void setShareSuccess(boolean isShareSuccess);

    /**
     * Getters of the payload written by the setters below; each may return null.
     */
    @Nullable
    String getUrl();

    @Nullable
    String getTitle();

    @Nullable
    String getImage();

    @Nullable
    String getContent();

    void setUrl(@NotNull String url);

    void setTitle(@NotNull String title);

    void setImage(@NotNull String image);

    void setContent(@NotNull String content);

    void setShareResultListener(@Nullable ShareResultListener shareResultListener);

    public void onActivityResult(@NotNull Activity context,
                                 int requestCode,
                                 int resultCode,
                                 @Nullable @androidx.annotation.Nullable Intent data);


    /**
     * Receives the outcome of a share; shareType is the channel as an int code.
     */
    public interface ShareResultListener {
        void onSuccess(int shareType);

        void onFailed(int shareType);
    }
}
