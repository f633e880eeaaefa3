package com.qq.e.ads;

/**
 * Stand-in for the Tencent GDT ads SDK's LiteAbstractAD, the base of its full-screen ads: holds
 * the ad's eCPM (-1 while the stand-in has no price for it) and the bid price set for it.
 */
public abstract class LiteAbstractAD {
    protected int ecpm = -1;
    protected int bidEcpm = -1;

    public int getECPM() {
        return ecpm;
    }

    /** The price this ad is shown at; the stand-in takes it as the ad's eCPM from then on. */
    public void setBidECPM(int price) {
        this.bidEcpm = price;
        this.ecpm = price;
    }
}
