/*
 * Plain public-field holder passed to a password page, carrying the device's model and did,
 * display options, a BlockDetailEntity and a pwdCount that starts at 4.
 */
package com.evririo.melnovik.device.settingpage.view.bean;

import com.evririo.melnovik.service.bean.BlockDetailEntity;

/**
 * @className: PwdPageEntity
 * @packageName: com.evririo.melnovik.device.settingpage.view.bean
 * @description: 密码功能页面
 */
public class PwdPageEntity {
    public String model;//模型
    public String did;
    public boolean showTitleBar;//显示顶栏信息
    public int type;
    public int pwdCount = 4;
    public BlockDetailEntity mBlockDetailEntity;
    public String pwdType = "";
}
