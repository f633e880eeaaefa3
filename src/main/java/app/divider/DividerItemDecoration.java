/*
 * Draws a theme-supplied divider drawable under each RecyclerView item. getItemOffsets reserves
 * dividerSize pixels below every child, and onDraw paints the drawable into that gap before the
 * children are drawn. The only constructor fixes orientation to 0 and showLastDivider to true. The
 * vertical-list branch is therefore the one taken, and each laid-out child, the last included,
 * gets a divider.
 */
package app.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read through obtainStyledAttributes, so the drawable comes from the context theme's
     * listDivider attribute. If the theme sets none, divider is null and nothing is painted.
     */
    public static final int[] ATTRS = {android.R.attr.listDivider};

    public final int dividerSize;
    public final Drawable divider;

    // 默认纵向列表
    public final int orientation;
    public final boolean showLastDivider;


    public DividerItemDecoration(Context ctx) {
        this.dividerSize = 2;
        this.orientation = 0;
        this.showLastDivider = true;
        final TypedArray ta = ctx.obtainStyledAttributes(ATTRS);
        this.divider = ta.getDrawable(0);
        // The TypedArray is recycled once the drawable has been taken from it.
        ta.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offset is the same for either orientation: a bottom gap of dividerSize pixels, here
        // 2.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // orientation 1 paints a vertical strip to the right of each child. The strip spans the
        // parent's height inside its top and bottom padding.
        if (orientation == 1) {
            // 横向列表
            final int top = parent.getPaddingTop();
            final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + dividerSize;

                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        } else {
            // 纵向列表
            final int top = parent.getPaddingLeft();
            final int bottom = parent.getMeasuredWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();

            // With showLastDivider false the loop stops one child early; for example, 5 children
            // give 4 dividers.
            for (int i = 0; i < childCount - (showLastDivider ? 0 : 1); i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: a child whose bottom is 300 with bottomMargin 0 gets a strip from y 300
                // to y 302.
                final int left = child.getBottom() + params.bottomMargin;
                final int right = left + dividerSize;
                if (divider != null) {
                    divider.setBounds(top, left, bottom, right);
                    divider.draw(c);
                }
            }
        }
    }
}
