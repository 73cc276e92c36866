package com.drabevan.module.camera.melnovik.album.entity;

import com.drabevan.module.camera.model.entity.DeviceCardEntity;

/**
 * A row of the camera's linked-device list: one device card (row type 0, the card provider's).
 */
public class AssociateCardItemEntity extends ItemEntity<DeviceCardEntity> {
    public AssociateCardItemEntity(DeviceCardEntity card) {
        super(card, 0);
    }
}
