package ads.adapter;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One GDT ad in a client bidding: the loaded ad and the price (eCPM) it bid; winning sends the
 * price back to the ad.
 */
public final class BiddingAdAdapter {
    public NativeUnifiedADData ad;
    public double ecpm;

    public double getPrice() {
        return ecpm;
    }
}
