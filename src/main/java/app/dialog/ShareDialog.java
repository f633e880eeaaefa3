package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import app.binding.ShareDialogBinding;
import cc.youshu.gongdu.R;
import kotlin.jvm.functions.Function1;

/**
 * The bottom share sheet of the player: a tap on a channel closes the sheet and hands the
 * channel's index to onChannel (0 WeChat, 1 Moments, 2 QQ, 3 copy link, 4 share text); cancel
 * only closes it.
 */
public final class ShareDialog extends Dialog {
    public final Function1 onChannel;

    public ShareDialog(Context context, Function1 onChannel) {
        super(context, R.style.a4q);
        this.onChannel = onChannel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ShareDialogBinding binding = ShareDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            app.ui.AppUtils.applyDialogWindow(getContext(), window, 0);
        }
        int[] channels = {R.id.wx_tv, R.id.pyq_tv, R.id.qq_tv, R.id.link_tv, R.id.share_copywriting_tv};
        for (int i = 0; i < channels.length; i++) {
            final int channel = i;
            binding.getRoot().findViewById(channels[i]).setOnClickListener(v -> {
                dismiss();
                onChannel.invoke(channel);
            });
        }
        binding.getRoot().findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
    }
}
