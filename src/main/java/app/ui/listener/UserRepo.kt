package app.ui.listener

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ad2.AppRepository
import app.core.PreferenceStore
import app.network2.ResultCallback
import app.ui.AppUtils
import com.cylatia.gongduhaoshu.activity.pay.PayActivity

/**
 * Opens the VIP purchase page. A goods id preselects that package; without one, the package is the
 * goods the user's VIP link names (buy_vip_url, a ".../goods?goods_id=N" page that comes with the
 * user info, fetched as SnapshotManager.openBuyVip does while none is stored). The clicked view and
 * source are accepted for the callers' sake.
 */
object UserRepo {
    fun openVipPage(context: Context, view: View?, goodsId: String?, source: String?) {
        if (goodsId != null || vipGoodsId() != null) {
            open(context, goodsId ?: vipGoodsId())
            return
        }
        AppRepository().fetchUserInfo(object : ResultCallback {
            override fun onSuccess(data: Any?) = open(context, vipGoodsId())

            override fun fail(i: Int, str: String?) = AppUtils.showToastText("获取会员链接失败，请稍后重试")
        })
    }

    private fun vipGoodsId(): String? =
        Uri.parse(PreferenceStore.getStringValue("buy_vip_url").trim()).getQueryParameter("goods_id")

    private fun open(context: Context, goodsId: String?) {
        val intent = Intent(context, PayActivity::class.java)
        if (goodsId != null) {
            intent.putExtra("goodsId", goodsId)
        }
        context.startActivity(intent)
    }
}
