/*
 * Carries one int sysNo set at construction; the field is public, so direct writes bypass
 * setSysNo.
 */
package com.alex.yunzhubo.model;

public class GoodsEvent {
    public int sysNo;

    public GoodsEvent(int sysNo) {
        this.sysNo = sysNo;
    }

    public int getSysNo() {
        return sysNo;
    }

    public void setSysNo(int sysNo) {
        this.sysNo = sysNo;
    }
}
