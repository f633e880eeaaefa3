/*
 * A single Comparator that switches on sortKind to order many unrelated types, so the same class
 * can be handed to any sort by choosing a kind. Each kind casts both arguments to its expected
 * type, so a kind that does not match the elements throws ClassCastException. Kind 0 orders map
 * entries by String key for LiveRepository's signature. Kind 11, chosen by the no-argument
 * constructor, deeply compares lists, sets, maps, byte arrays and Comparables. Any unlisted kind
 * orders constructors.
 */
package app.live;

import android.view.View;

import app.compare.HostnameVerifierFactory;
import app.popup.PopupRequest;

import com.cylatia.gongduhaoshu.bean.Province;

import app.rank.RankedItem;
import app.score.ScoredItem;

import kotlin.comparisons.ComparisonsKt;

import app.city.CityItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SortComparator implements Comparator {

    /**
     * Read on every compare: 0 to 11 pick a branch, and any other value falls to the constructor
     * ordering at the end.
     */
    public int sortKind;

    public SortComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    public final int compare(Object arg1, Object arg2) {
        switch (this.sortKind) {
            case 0: {
                Map.Entry lhsEntry = (Map.Entry) arg1;
                Map.Entry rhsEntry = (Map.Entry) arg2;
                // compareValues puts a null key before any non-null one and otherwise uses
                // String.compareTo, which compares UTF-16 code units, so "Z" sorts before "a".
                return ComparisonsKt.compareValues((String) lhsEntry.getKey(), (String) rhsEntry.getKey());
            }
            // Kinds 1 and 2 compare PopupRequest priority in opposite directions: priorities 1 and
            // 5 come out as 1, 5 under kind 1 and as 5, 1 under kind 2.
            case 1: {
                PopupRequest lhs = (PopupRequest) arg1;
                PopupRequest rhs = (PopupRequest) arg2;
                return ComparisonsKt.compareValues(lhs.priority, rhs.priority);
            }
            case 2: {
                PopupRequest lhs = (PopupRequest) arg1;
                PopupRequest rhs = (PopupRequest) arg2;
                return ComparisonsKt.compareValues(rhs.priority, lhs.priority);
            }
            // Kinds 3 and 4 both order methods by name alone, so overloads sharing a name compare
            // equal.
            case 3: {
                Method lhs = (Method) arg1;
                Method rhs = (Method) arg2;
                return ComparisonsKt.compareValues(lhs.getName(), rhs.getName());
            }
            case 4: {
                Method lhs = (Method) arg1;
                Method rhs = (Method) arg2;
                return ComparisonsKt.compareValues(lhs.getName(), rhs.getName());
            }
            // Provinces order by getPinyin(), with a null pinyin first under compareValues.
            case 5: {
                Province lhs = (Province) arg1;
                Province rhs = (Province) arg2;
                return ComparisonsKt.compareValues(lhs.getPinyin(), rhs.getPinyin());
            }
            case 6: {
                File lhs = (File) arg1;
                File rhs = (File) arg2;
                // Oldest first; lastModified is 0 for a file that does not exist, so such files
                // come ahead of existing ones.
                return ComparisonsKt.compareValues(lhs.lastModified(), rhs.lastModified());
            }
            case 7: {
                RankedItem lhs = (ScoredItem) arg1;
                RankedItem rhs = (ScoredItem) arg2;
                // The lower group comes first whatever the scores, for example group 0 before
                // group 2. Within one group, a lhs with the higher score reaches the final return
                // -1.
                int lhsGroup = lhs.group;
                int rhsGroup = rhs.group;
                if (lhsGroup == rhsGroup) {
                    // same group: higher score first
                    if (lhs.score() < rhs.score()) {
                        return 1;
                    }
                    if (lhs.score() == rhs.score()) {
                        return 0;
                    }
                } else if (lhsGroup >= rhsGroup) {
                    if (lhsGroup == rhsGroup) {
                        return 0;
                    }
                    return 1;
                }
                return -1;
            }
            case 8: {
                View a = (View) arg1;
                View b = (View) arg2;
                // A smaller top, meaning higher on screen, comes first; for example, tops 40 and
                // 100 give -60.
                return a.getTop() - b.getTop();
            }
            case 9: {
                Comparable lhs = (Comparable) arg1;
                Comparable rhs = (Comparable) arg2;
                return lhs.compareTo(rhs);
            }
            case 10: {
                CityItem lhs = (CityItem) arg1;
                CityItem rhs = (CityItem) arg2;
                // "@" sorts first, "#" sorts last
                int tempInt = -1;
                // Worked cases: "@" vs "K" gives -1, "K" vs "#" gives -1, and "#" vs "@" gives 1;
                // two letters that are neither use String.compareTo.
                if (lhs.letter.equals(rhs.letter)) {
                    return 0;
                }
                if (!lhs.letter.equals("@") && !rhs.letter.equals("#")) {
                    if (!lhs.letter.equals("#") && !rhs.letter.equals("@")) {
                        tempInt = lhs.letter.compareTo(rhs.letter);
                    } else {
                        tempInt = 1;
                    }
                }
                return tempInt;
            }
            // Nulls order first: two nulls are equal, a null lhs gives -1 and a null rhs gives 1.
            // Otherwise the runtime type of arg1 picks the strategy and arg2 is cast to the same
            // type, so mixed container types throw ClassCastException.
            case 11: {
                int flag = 0;
                if (arg1 == null && arg2 == null) {
                    return flag;
                }
                int ret;
                if (arg1 == null) {
                    ret = -1;
                } else if (arg2 == null) {
                    return 1;
                } else {
                    // The same valueComparator compares nested elements, keys and values, so
                    // containers inside containers are ordered by whatever rule it applies.
                    Comparator<Object> cmp = (Comparator<Object>) HostnameVerifierFactory.valueComparator;
                    if (arg1 instanceof List) {
                        List lhs = (List) arg1;
                        List rhs = (List) arg2;
                        ret = -1;
                        // The shorter list comes first regardless of content, for example [9]
                        // before [1, 2]. Lists of equal size compare element by element, and the
                        // first non-zero result wins.
                        if (lhs.size() < rhs.size()) {
                            return ret;
                        } else if (rhs.size() < lhs.size()) {
                            return 1;
                        } else {
                            for (int i = 0; i < lhs.size(); i++) {
                                int result = cmp.compare(lhs.get(i), rhs.get(i));
                                if (result != 0) {
                                    return result;
                                }
                            }
                            return 0;
                        }
                    } else if (arg1 instanceof Set) {
                        Set lhs = (Set) arg1;
                        Set rhs = (Set) arg2;
                        ret = -1;
                        if (lhs.size() < rhs.size()) {
                            return ret;
                        } else if (rhs.size() < lhs.size()) {
                            return 1;
                        } else {
                            // Both sets are copied into TreeSets under valueComparator, so
                            // elements are visited in sorted order rather than each set's own
                            // iteration order. Elements it reports as equal merge into one, and
                            // the loop stops when either copy runs out.
                            java.util.TreeSet leftSet = new java.util.TreeSet((Comparator) cmp);
                            leftSet.addAll(lhs);
                            java.util.TreeSet rightSet = new java.util.TreeSet((Comparator) cmp);
                            rightSet.addAll(rhs);
                            java.util.Iterator leftIter = leftSet.iterator();
                            java.util.Iterator rightIter = rightSet.iterator();
                            while (leftIter.hasNext() && rightIter.hasNext()) {
                                int result = cmp.compare(leftIter.next(), rightIter.next());
                                if (result != 0) {
                                    return result;
                                }
                            }
                            return 0;
                        }
                    } else {
                        if (!(arg1 instanceof Map)) {
                            if (arg1 instanceof byte[]) {
                                byte[] lhs = (byte[]) arg1;
                                byte[] rhs = (byte[]) arg2;
                                // Byte arrays: the shorter comes first, then the first differing
                                // byte decides by signed value, so 0x80 (-128) sorts before 0x01.
                                int lenCmp = lhs.length < rhs.length ? -1 : rhs.length < lhs.length ? 1 : 0;
                                if (lenCmp != 0) {
                                    return lenCmp;
                                }
                                for (int i = 0; i < lhs.length; i++) {
                                    byte lhsByte = lhs[i];
                                    byte rhsByte = rhs[i];
                                    int byteCmp = lhsByte < rhsByte ? -1 : rhsByte < lhsByte ? 1 : 0;
                                    if (byteCmp != 0) {
                                        return byteCmp;
                                    }
                                }
                                return 0;
                            }
                            // Any other type is cast to Comparable, and a value that is not
                            // Comparable throws ClassCastException.
                            Comparable lhs = (Comparable) arg1;
                            Comparable rhs = (Comparable) arg2;
                            ret = lhs.compareTo(rhs);
                        } else {
                            Map lhs = (Map) arg1;
                            Map rhs = (Map) arg2;
                            ret = -1;
                            if (lhs.size() < rhs.size()) {
                                return ret;
                            } else if (rhs.size() < lhs.size()) {
                                return 1;
                            } else {
                                // Maps are copied into TreeMaps keyed by valueComparator and
                                // walked in step. At each position the keys are compared first,
                                // then the values, and the first difference decides.
                                java.util.TreeMap leftMap = new java.util.TreeMap((Comparator) cmp);
                                leftMap.putAll(lhs);
                                java.util.Iterator leftEntries = leftMap.entrySet().iterator();
                                java.util.TreeMap rightMap = new java.util.TreeMap((Comparator) cmp);
                                rightMap.putAll(rhs);
                                java.util.Iterator rightEntries = rightMap.entrySet().iterator();
                                while (leftEntries.hasNext() && rightEntries.hasNext()) {
                                    Map.Entry leftEntry = (Map.Entry) leftEntries.next();
                                    Map.Entry rightEntry = (Map.Entry) rightEntries.next();
                                    int keyCmp = cmp.compare(leftEntry.getKey(), rightEntry.getKey());
                                    if (keyCmp != 0) {
                                        return keyCmp;
                                    }
                                    int valCmp = cmp.compare(leftEntry.getValue(), rightEntry.getValue());
                                    if (valCmp != 0) {
                                        return valCmp;
                                    }
                                }
                                return 0;
                            }
                        }
                    }
                }
                return ret;
            }
            default: {
                // Any other kind orders constructors by descending parameter count, because arg2's
                // count is compared against arg1's: counts 3 and 1 put the 3-parameter constructor
                // first.
                int paramLenA = ((java.lang.reflect.Constructor) arg2).getParameterTypes().length;
                int paramLenB = ((java.lang.reflect.Constructor) arg1).getParameterTypes().length;
                return ComparisonsKt.compareValues(paramLenA, paramLenB);
            }
        }
    }

    /**
     * With no argument, the comparator uses kind 11.
     */
    public SortComparator() {
        this(11);
    }
}
