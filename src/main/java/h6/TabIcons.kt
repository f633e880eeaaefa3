package h6

import cc.youshu.gongdu.R

/**
 * The bottom tabs of the main screen, in order: home, book stack, benefit, mine.
 */
object TabIcons {
    val normalIcons = intArrayOf(R.drawable.tab_home, R.drawable.tab_book_stack, R.drawable.tab_benefit, R.drawable.tab_mine)
    val selectedIcons = intArrayOf(
        R.drawable.tab_home_selected, R.drawable.tab_book_stack_selected,
        R.drawable.tab_benefit_selected, R.drawable.tab_mine_selected
    )
    val titles = arrayOf("首页", "书库", "福利", "我的")
}
