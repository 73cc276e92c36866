package com.drabevan.module.p2p.entity;

import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.CmdEntity;

/**
 * The answer to a command: the command read back from the device, or only the SDK result.
 */
public class CmdRespond extends P2pRespond<CmdEntity> {

    public CmdRespond(CmdEntity entity, int p2pResultCode) {
        super(entity, p2pResultCode);
    }

    public CmdRespond(int p2pResultCode) {
        super(null, p2pResultCode);
    }
}
