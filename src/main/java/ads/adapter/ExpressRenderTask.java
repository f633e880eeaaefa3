package ads.adapter;

/**
 * Work on an express ad run off the callback thread; kind 0 renders it.
 */
public final class ExpressRenderTask implements Runnable {
    public final ExpressAdView holder;
    public final int kind;

    public ExpressRenderTask(ExpressAdView holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && holder.view != null) {
            holder.view.render();
        }
    }
}
