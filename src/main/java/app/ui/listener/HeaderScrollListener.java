/*
 * Scroll listener for the mine page that shrinks the user header as the page scrolls and swaps in
 * a compact title bar. The header scales around a pivot placed from the settings button and fades
 * out below 40% scale. The second tab bar appears once the inline tabs would slide under the title
 * background.
 */
package app.ui.listener;

import android.view.View;

import app.binding.MinePageBinding;
import app.checks.AppUtils;
import app.core.DisplayUtils;
import app.ui.MathUtils;
import app.viewmodel.BaseFragment;

public final class HeaderScrollListener implements View.OnScrollChangeListener {
    public final MinePageBinding binding;
    public final MineFragment2 owner;

    public HeaderScrollListener(MinePageBinding binding, MineFragment2 owner) {
        this.binding = binding;
        this.owner = owner;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int i = MineFragment2.TAB_NONE;
        MinePageBinding minepagebinding = this.binding;
        AppUtils.checkNotNullParameter(minepagebinding, "$this_apply");
        BaseFragment baseFragment = this.owner;
        AppUtils.checkNotNullParameter(baseFragment, "this$0");
        View header = minepagebinding.userHeaderLayout;
        int headerTop = header.getTop();
        View settingButton = minepagebinding.settingButton;
        float pivotY = headerTop - settingButton.getTop() - settingButton.getHeight();
        // scale is 1 minus scrollY over the header height, capped at 1; with a 200 px header,
        // scrollY 100 gives 0.5 and scrollY 130 gives 0.35, which collapses the header.
        float scale = MathUtils.coerceAtMost(1.0F - (float) scrollY / header.getHeight() * 1.0F, 1.0F);
        header.setPivotX(DisplayUtils.dp2px(16));
        header.setPivotY(pivotY);
        header.setScaleX(scale);
        header.setScaleY(scale);
        View smallTitle = minepagebinding.smallTitleLayout;
        View subTitle = minepagebinding.subTitleText;
        View uidRow = minepagebinding.uidRow;
        View titleBackground = minepagebinding.titleBackground;
        if (scale < 0.4f) {
            header.setAlpha(0.0f);
            smallTitle.setAlpha(1.0f);
            titleBackground.setAlpha(1.0f);
            uidRow.setVisibility(8);
            subTitle.setVisibility(8);
        } else {
            header.setAlpha(1.0f);
            smallTitle.setAlpha(0.0f);
            titleBackground.setAlpha(0.0f);
            // In the expanded state a logged-in user sees the UID row, a logged-out user the
            // subtitle.
            if (baseFragment.checkLogin(false)) {
                uidRow.setVisibility(0);
                subTitle.setVisibility(8);
            } else {
                uidRow.setVisibility(8);
                subTitle.setVisibility(0);
            }
        }
        // With inline tabs at top 600 and a 150 px title background, the second tab bar shows once
        // scrollY passes 450; otherwise it is INVISIBLE (4) and keeps its space.
        if (scrollY > minepagebinding.tabLayoutContainer.getTop() - titleBackground.getHeight()) {
            minepagebinding.tabLayout2Container.setVisibility(0);
        } else {
            minepagebinding.tabLayout2Container.setVisibility(4);
        }
    }
}
