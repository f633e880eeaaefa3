package app.ad

import com.cylatia.gongduhaoshu.bean.AdIdBean

/**
 * 将 AdIdBean 映射为 "platform:adId" 形式的字符串
 */
object AdIdKeyMapper : Function1<AdIdBean, String> {

    /**
     * Example: ad_platform 2 and ad_id x9 give the key 2:x9.
     */
    override fun invoke(x: AdIdBean): String {
        return "${x.ad_platform}:${x.ad_id}"
    }
}
