/*
 * Writes a loaded result into the views of an UnRegisterActivity. The selector given at
 * construction chooses the branch: 0 expects an IncomeData, whose money and gold counts are stored
 * on the activity and shown as text, and any other value expects an ArticleInfoBean, whose HTML
 * content is shown with phrases recoloured by toHtmlWithCustomColor. Passing the other type throws
 * ClassCastException in that branch.
 */
package activity.listener

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.ui.AppUtils
import com.cylatia.gongduhaoshu.activity.setting.UnRegisterActivity
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.bean.IncomeData

class UnRegisterCallback(private val activity: UnRegisterActivity,private val selector: Int) : (Any?) -> Unit{


    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {
                val incomeData = p1 as IncomeData
                // The counts are stored on the activity before the nullable binding is touched, so
                // they are kept even when the views are gone.
                activity.moneyNum = incomeData.money_num.toInt()
                activity.goldNum = incomeData.gold_num.toInt()
                activity.mBinding?.coinTv?.text = incomeData.gold_num
                activity.mBinding?.cashTv?.text =
                    AppUtils.formatCents(incomeData.money_num.toInt())

            }
            else -> {
                // A bare cast: after it, p1 is smart-cast to ArticleInfoBean for the rest of this
                // branch.
                p1 as ArticleInfoBean
                activity.mBinding?.noticeTv?.text =
                    toHtmlWithCustomColor(p1.content, p1.high_light, "#FFFF2442")
            }
        }
    }

    /**
     * 将 content 中所有设置了颜色的文字及 high_light 中的文字替换为指定颜色 replaceColor
     *
     * @param content 输入的 html/text 内容
     * @param high_light 需要高亮的文字
     * @param replaceColor 要统一替换成的新颜色
     * @return SpannableStringBuilder
     */
    fun toHtmlWithCustomColor(
        content: String,
        high_light: ArrayList<String>,
        replaceColor: String
    ): SpannableStringBuilder {
        // Parsing removes the tags, so positions in the spanned text differ from positions in
        // content; highlights are found by searching the plain text below rather than by reusing
        // regex match offsets.
        val html: Spanned =
            Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        val spannableStringBuilder = SpannableStringBuilder(html)
        // An insertion-ordered set merges high_light with the texts found by the regex, so a
        // phrase named twice is coloured only once per occurrence.
        val addAll = linkedSetOf<String>()
        addAll.addAll(high_light)
        // Captures the inner text of each span whose inline style sets color to rgb(...) or a 3 to
        // 8 digit hex value; with DOT_MATCHES_ALL the lazy group may cross line breaks and ends at
        // the first closing span. Nested tags or entities stay in the captured text, and such text
        // will not match the plain text.
        val patternString = """<span\b[^>]*style\s*=\s*"[^"]*color\s*:\s*(?:rgb\([^\)]*\)|#[0-9a-fA-F]{3,8})[^"]*"[^>]*>(.*?)</span>"""
        patternString.toRegex(setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).findAll(content)
            .asSequence()
            .map { it.groupValues[1] }
            .forEach {
                addAll.add(
                    it
                )
            }
        // A blank target must be dropped: with an empty string, indexOf keeps returning the same
        // start because the next search begins at start plus a length of zero.
        val highlightSet = addAll.filterNot { it.isBlank() } // 去掉空字符串
            .toList()

        // 重新渲染纯文本，保证 offset 位置一致
        val plainText = spannableStringBuilder.toString()
        for (target in highlightSet) {
            // Example: target "ab" in "abxab" gets spans 0..2 and 3..5. Each search resumes at the
            // end of the previous hit, so "aa" in "aaa" is coloured once, at 0..2.
            var start = plainText.indexOf(target)
            while (start != -1) {
                val end = start + target.length
                if (end <= plainText.length) {
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(Color.parseColor(replaceColor)),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                start = plainText.indexOf(target, start + target.length)
            }
        }

        return spannableStringBuilder
    }

}
