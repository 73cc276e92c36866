/*
 * A string response succeeds only on code 200; 201 or 404 both count as failure.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

public class StringResult extends ResponseResult<String> {

    public StringResult(String value, int resultCode) {
        super(value, resultCode);
    }

    @Override
    public boolean isSuccess() {
        return resultCode == 200;
    }
}
