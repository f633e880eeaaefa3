/*
 * Wraps another comparator and breaks its ties with a second key chosen by kind. For kind 0 both
 * operands are cast to AdIdBean and ordered by ad platform; for any other kind they are cast to
 * PopupRequest and ordered by requestKey. The wrapped comparator always decides first, and the
 * tie-break applies only when it returns 0.
 */
package app.ad;

import com.cylatia.gongduhaoshu.bean.AdIdBean;

import kotlin.comparisons.ComparisonsKt;
import app.popup.PopupRequest;

import java.util.Comparator;

public final class KeyedComparator implements Comparator {
    // 0: ad candidates, ties broken by platform; otherwise popup requests, ties broken by key
    public final int kind;
    public final Comparator comparator;

    public KeyedComparator(Comparator comparator, int kind) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Any kind other than 0 falls to the PopupRequest branch, so passing the wrong kind for
        // the element type fails with a ClassCastException only on a tie.
        switch (this.kind) {
            case 0: {
                Comparator comparator = this.comparator;
                int result = comparator.compare(first, second);
                if (result == 0) {
                    // Platforms are boxed and compared ascending; for example, a tie between
                    // platforms 3 and 1 returns a positive value, so the platform-1 candidate
                    // sorts first.
                    return ComparisonsKt.compareValues(Integer.valueOf(((AdIdBean) first).getAd_platform()), Integer.valueOf(((AdIdBean) second).getAd_platform()));
                }
                return result;
            }
            default: {
                Comparator comparator = this.comparator;
                int result = comparator.compare(first, second);
                // Kotlin's compareValues treats a null requestKey as smaller than any non-null
                // key, so tied requests without a key sort ahead of keyed ones.
                return result == 0 ? ComparisonsKt.compareValues(((PopupRequest) first).requestKey, ((PopupRequest) second).requestKey) : result;
            }
        }
    }
}
