package app.compare;

import android.content.Context;

/**
 * OAID获取器
 */
public interface OaidProvider {

    /**
     * 获取OAID
     */
    public String getOaid(Context context);
}
