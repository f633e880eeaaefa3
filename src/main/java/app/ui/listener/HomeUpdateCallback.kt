/*
 * Refreshes parts of a MineFragment from network results, and kind chooses the handler. Kind 0
 * takes IncomeData: it stores the data on the fragment, animates the coin and money counters when
 * their text changes, and rebuilds the task rows. Any other kind takes a BannerListBean and shows
 * or hides the banner. p0 is cast without a check, so a payload of the wrong type throws
 * ClassCastException.
 */
package app.ui.listener

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cc.youshu.gongdu.R
import coil.load
import com.cylatia.gongduhaoshu.bean.BannerListBean
import com.cylatia.gongduhaoshu.bean.IncomeData
import com.youth.banner.indicator.CircleIndicator
import app.binding.MinePageBinding2
import app.binding.MineTabBinding3
import kotlin.jvm.internal.Lambda
import app.ui.listeners.GuideClickListener
import app.ui.AppUtils

class HomeUpdateCallback(
    private val fragment: MineFragment,
    private val kind: Int
) : Lambda<Unit>(1), Function1<@ParameterName(name = "p0") Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val data = p0 as IncomeData
                fragment.incomeData = data
                // The safe cast yields null for any other binding type, which skips every view
                // update while incomeData is still stored.
                val binding = fragment.binding as? MinePageBinding2

                if (binding != null) {
                    val gold = data.gold_num
                    // Counters update only while the fragment is visible and the text has changed,
                    // so identical values do not replay the 500ms animation.
                    if (!fragment.isHidden && binding.coinNumTv.getText() != gold) {
                        binding.coinNumTv.setAnimationDuration(500L)
                        binding.coinNumTv.c()
                        binding.coinNumTv.setText(gold)
                    }

                    // The displayed money is the available amount plus the frozen amount. For
                    // example, 150 and 50 give 200, which is passed to formatCents.
                    val moneyFree = data.money_num.toInt() + data.freeze_num.toInt()
                    val price = AppUtils.formatCents(moneyFree)
                    if (!fragment.isHidden && binding.moneyNumTv.getText() != price) {
                        binding.moneyNumTv.setAnimationDuration(500L)
                        binding.moneyNumTv.c()
                        binding.moneyNumTv.setText(price)
                    }

                    val tasks = data.task_list

                    // Clearing the rows first means each update replaces the task list instead of
                    // appending to it.
                    fragment.binding?.taskLl?.removeAllViews()

                    tasks.forEachIndexed { index, child ->
                        var params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // The row is inflated without a parent, so the match_parent/wrap_content
                        // params are assigned to it before it is added.
                        val tabBinding = MineTabBinding3.inflate(LayoutInflater.from(fragment.context))

                        val title = child.title
                        tabBinding.titleOne.text = title
                        val root = tabBinding.rootView

                        // Only the second task gets a trailing image and a row click listener.
                        if (index == 1) {
                            // Trailing image after the title of the second task
                            val text = "${child.title}  "
                            val spannableString = SpannableString(text)
                            val drawable: Drawable? =
                                ContextCompat.getDrawable(
                                    fragment.requireContext(),
                                    R.mipmap.f0
                                )

                            // If the drawable is missing, the plain title set above stays, but the
                            // row still gets its click listener.
                            drawable?.let {
                                // ImageSpan sizes the image from the drawable's bounds, so they
                                // are set to its intrinsic size.
                                it.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                spannableString.setSpan(
                                    ImageSpan(it, ImageSpan.ALIGN_BASELINE),
                                    spannableString.length - 1,
                                    spannableString.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                tabBinding.titleOne.text = spannableString
                            }

                            root.setOnClickListener(MineClickListener(fragment, 1))
                        }

                        tabBinding.titleTwo.text = child.remark
                        tabBinding.icon.load(child.icon)

                        val tabTwo = tabBinding.inviteTab
                        // TextUtils.isEmpty treats null as empty, so the invite button is hidden
                        // when button_text is null or blank.
                        tabTwo.visibility = if (TextUtils.isEmpty(child.button_text)) View.GONE else View.VISIBLE
                        tabTwo.setOnClickListener(GuideClickListener(4))
                        root.layoutParams = params

                        fragment.binding?.taskLl?.addView(root)
                    }
                }
            }

            else -> {
                val data = p0 as BannerListBean
                // An empty list hides the banner. Otherwise a new BannerAdapter2 and
                // CircleIndicator are attached on each update.
                if (data.list.isEmpty()) {
                    fragment.binding?.minePageGDDRMTabBanner?.visibility = View.GONE
                } else {
                    fragment.binding?.minePageGDDRMTabBanner?.visibility = View.VISIBLE
                    fragment.binding?.minePageGDDRMTabBanner?.setAdapter(
                        BannerAdapter2(
                            fragment,
                            data.list
                        )
                    )?.setIndicator(CircleIndicator(fragment.context))
                }
            }
        }
    }
}
