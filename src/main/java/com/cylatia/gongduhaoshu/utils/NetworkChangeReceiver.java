/*
 * On each broadcast, reads the active network from ConnectivityManager and logs whether it is
 * Wi-Fi, mobile data or no connection. For mobile data it also logs the generation, worked out
 * from the subtype. When listener is non-null, mobile data shows a "not on Wi-Fi" toast and no
 * connection shows a "network not connected, check settings" toast. This receiver only checks
 * listener for null and never calls it.
 */
package com.cylatia.gongduhaoshu.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import app.ui.AppUtils;
import app.ui.NetworkListener;

import app.core.YuanPriceUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkChangeReceiver";
    /**
     * Acts only as a switch for the toasts: while it is null, changes are logged but no toast is
     * shown.
     */
    public NetworkListener listener;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        boolean hasListener;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network and takes the no-connection branch.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // A network that is still connecting counts as connected. A connected type that is neither
        // Wi-Fi nor mobile is neither logged nor toasted.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            // 有网络连接
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // 使用Wi-Fi连接
                Log.d(TAG, "连接状态: Wi-Fi");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                Log.d(TAG, "连接状态: 移动数据");

                // 提示当前为非WIFI环境
                if (this.listener != null) {
                    Toast toast = YuanPriceUtils.currentToast;
                    // Only the mobile branch toasts; Wi-Fi is just logged.
                    AppUtils.showToastText("当前为非WIFI环境");
                }

                // 获取移动数据类型
                int networkType = networkInfo.getSubtype();
                // Subtypes are grouped into generations; for example NETWORK_TYPE_HSPA logs "3G"
                // and NETWORK_TYPE_LTE logs "4G". Any subtype not listed falls to the default
                // "unknown" log.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        // 2G网络
                        Log.d(TAG, "移动数据类型: 2G");
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        // 3G网络
                        Log.d(TAG, "移动数据类型: 3G");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        // 4G网络
                        Log.d(TAG, "移动数据类型: 4G");
                        break;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        // 5G网络
                        Log.d(TAG, "移动数据类型: 5G");
                        break;
                    default:
                        // 其他未知网络类型
                        Log.d(TAG, "未知的移动数据类型");
                        break;
                }
            }
        } else {
            // 无网络连接
            Log.d(TAG, "连接状态: 无网络连接");

            // Read here so the no-connection toast follows the same listener switch as the mobile
            // toast.
            hasListener = this.listener != null;

            // 网络未连接，请检查设置
            if (hasListener) {
                Toast toast = YuanPriceUtils.currentToast;
                AppUtils.showToastText("网络未连接，请检查设置");
            }
        }
    }

}
