/*
 * Tracks whether a page change began with a drag by setting host.tabsReady on DRAGGING and
 * clearing it on IDLE. A selection made by a drag arrives before the pager settles to idle, so it
 * is reported through reportTabClick. Every selection also notifies the host and posts a
 * PosterRunnable to a PosterFragment page.
 */
package app.ui.listener

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.MinePageBinding
import app.feed.MainPagerAdapter

class PageChangeListener2(
    private val binding: MinePageBinding,
    private val host: MineFragment2
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                host.tabsReady = false
            }

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                // The user is dragging the pager
                host.tabsReady = true
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val mainPage = binding.viewPager.adapter as MainPagerAdapter
        // An out-of-range position gives null, so the PosterFragment check fails instead of
        // throwing.
        var fragment: Fragment? = if (position >= 0 && position < mainPage.fragments.size) {
            mainPage.fragments[position] as Fragment
        } else {
            null
        }

        if (fragment is PosterFragment) {
            fragment.view?.post(PosterRunnable(fragment, 0))
        }

        host.onSubTabSelected(position)
        // Only report selections made by dragging
        if (host.tabsReady) {
            host.reportTabClick(position)
        }
    }
}
