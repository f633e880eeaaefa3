/*
 * Maps an integer function code to a newly created object. Code 10000 yields an AdManagerHolder
 * whose ready flag starts false, codes 20001 to 20007 yield one of the loaders or a
 * CommentAdapter, and every other code yields null. The params and retType arguments are not read.
 */
package ad.loader;

import android.util.SparseArray;

import bridge.BridgeFunctionBase;

public final class AdapterFactory extends BridgeFunctionBase {
    @Override
    public final Object applyFunction(int funCode, SparseArray params, Class retType) {
        if (funCode == 10000) {
            AdManagerHolder adManagerHolder = new AdManagerHolder();
            adManagerHolder.ready = false;
            return adManagerHolder;
        } else if (funCode == 20001) {
            return new ActivityAdLoader();
        } else if (funCode == 20002) {
            // Codes 20002 and 20005 share ModeAdLoader; the constructor argument 0 or 1 picks
            // which holder and callback kind its loadAd uses.
            return new ModeAdLoader(0);
        } else if (funCode == 20003) {
            return new FullVideoLoader();
        } else if (funCode == 20004) {
            return new InterstitialLoader();
        } else if (funCode == 20005) {
            return new ModeAdLoader(1);
        } else if (funCode == 20006) {
            return new FeedAdLoader();
        } else if (funCode == 20007) {
            return new CommentAdapter();
        } else {
            return null;
        }
    }

    @Override
    public final SparseArray get() {
        return null;
    }
}
