package com.drabevan.module.p2p.entity;

/**
 * A frame read from the device, with the SDK result of the read.
 */
public class FrameRespond extends P2pRespond<FrameEntity> {

    public FrameRespond(FrameEntity entity, int p2pResultCode) {
        super(entity, p2pResultCode);
    }
}
