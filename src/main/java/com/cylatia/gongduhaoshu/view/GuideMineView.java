/*
 * Shows one page of a three-page guide and stays hidden until a caller makes it visible. The
 * constructor inflates the layout into this view and fills it for the starting page. To move on, a
 * caller sets step and calls refreshContent.
 */
package com.cylatia.gongduhaoshu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.youshu.gongdu.R;

import app.binding.GuideStepBinding;

/**
 * 引导去邀请好友页面
 * */
public final class GuideMineView extends FrameLayout {
    public final GuideStepBinding binding;
    /**
     * Zero-based page index, 0 to 2. It is read only by refreshContent, so changing it alone does
     * not update the screen.
     */
    public int step;

    public GuideMineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = GuideStepBinding.inflate(LayoutInflater.from(context), this, true);
        // step is still 0 here, so the first page is shown.
        refreshContent();
        setVisibility(GONE);
    }

    public void refreshContent(){
        // Any value outside 0 to 2 matches no case, so the image and texts keep what they last
        // showed.
        switch (step) {
            case 2: {
                binding.guideIv.setImageResource(R.mipmap.fi);
                binding.stepTv.setText("3/3");
                binding.btnText.setText("快去邀请好友吧");
                break;
            }

            case 1: {
                binding.guideIv.setImageResource(R.mipmap.fj);
                binding.stepTv.setText("2/3");
                binding.btnText.setText("奖励记录和邀请记录\n会实时展示");
                break;
            }
            case 0: {
                binding.guideIv.setImageResource(R.mipmap.fh);
                binding.stepTv.setText("1/3");
                binding.btnText.setText("邀请用户可获得以下奖励");

                break;
            }
        }
    }
}
