package wx;

import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument callback whose kind picks the action. Kind 11: the current player of a
 * SuperShortVideoView rendered its first frame; the view's own first-frame listener is told.
 */
public final class BindWxCallback implements Function0<Unit> {
    public final Object owner;
    public final int kind;

    public BindWxCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 11) {
            Function0 listener = ((SuperShortVideoView) owner).onFirstFrameListener;
            if (listener != null) {
                listener.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
