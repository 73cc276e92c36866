package com.drabevan.module.p2p.entity;

/**
 * The answer to one step of a P2P connection: what came back (entity), a result code and, for
 * errors that carry one, the code the other side gave (otherErrorCode).
 */
public abstract class BaseRespond<T> {

    public T entity;
    public int resultCode;
    public int otherErrorCode;

    public BaseRespond(T entity, int resultCode, int otherErrorCode) {
        this.entity = entity;
        this.resultCode = resultCode;
        this.otherErrorCode = otherErrorCode;
    }

    public T getEntity() {
        return entity;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getOtherErrorCode() {
        return otherErrorCode;
    }

    public abstract boolean isSuccess();

    /**
     * The player's error status for this answer (the camera error sub code): 1 offline, 2 password
     * required or wrong, 4 connect timeout, 6 any other error.
     */
    public abstract int getStatusCode();

    public abstract String getErrorMsg();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{entity=" + entity + ", resultCode=" + resultCode
                + ", otherErrorCode=" + otherErrorCode + '}';
    }
}
