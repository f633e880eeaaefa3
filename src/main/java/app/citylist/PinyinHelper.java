package app.citylist;

import android.icu.text.Transliterator;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pinyin spelling of the city names for the city search. buffer collects one name's spelling.
 * CODES holds, in ascending order, the GB2312 code (high byte * 256 + low byte - 65536) where each
 * spelling starts among the level-1 characters, and SPELLINGS the spelling (lower case, no tones)
 * from that code on; a character takes the spelling of the last code at or below its own. Both
 * are worked out once, when the class is first used, from the platform's Han-Latin transliterator.
 */
public final class PinyinHelper {
    /** The search walks both tables from index 395 down, so they hold exactly this many entries. */
    static final int SIZE = 396;

    public static final int[] CODES = new int[SIZE];
    public static final String[] SPELLINGS = new String[SIZE];

    public StringBuilder buffer = new StringBuilder();

    static {
        // Level-1 characters (rows 0xB0-0xD7, 0xD7F9 the last) are ordered by spelling; a run is a
        // stretch of characters with the same spelling.
        Transliterator latin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        Charset gb2312 = Charset.forName("GB2312");
        List<Integer> runCodes = new ArrayList<>();
        List<String> runSpellings = new ArrayList<>();
        List<Integer> runLengths = new ArrayList<>();
        for (int hi = 0xB0; hi <= 0xD7; hi++) {
            for (int lo = 0xA1; lo <= (hi == 0xD7 ? 0xF9 : 0xFE); lo++) {
                String ch = new String(new byte[]{(byte) hi, (byte) lo}, gb2312);
                String spelling = latin.transliterate(ch).toLowerCase(Locale.ROOT);
                int last = runSpellings.size() - 1;
                if (last >= 0 && runSpellings.get(last).equals(spelling)) {
                    runLengths.set(last, runLengths.get(last) + 1);
                } else {
                    runCodes.add(hi * 256 + lo - 65536);
                    runSpellings.add(spelling);
                    runLengths.add(1);
                }
            }
        }
        // A character with several readings may be read differently from where GB2312 files it,
        // which breaks a run. Keeps the runs of the alphabetical chain covering most characters;
        // the others fall to the run before them.
        int n = runSpellings.size();
        int[] covered = new int[n];
        int[] before = new int[n];
        int end = 0;
        for (int i = 0; i < n; i++) {
            covered[i] = runLengths.get(i);
            before[i] = -1;
            for (int j = 0; j < i; j++) {
                if (runSpellings.get(j).compareTo(runSpellings.get(i)) <= 0 && covered[j] + runLengths.get(i) > covered[i]) {
                    covered[i] = covered[j] + runLengths.get(i);
                    before[i] = j;
                }
            }
            if (covered[i] > covered[end]) {
                end = i;
            }
        }
        List<Integer> chain = new ArrayList<>();
        for (int i = end; i >= 0; i = before[i]) {
            chain.add(0, i);
        }
        List<Integer> codes = new ArrayList<>();
        List<String> spellings = new ArrayList<>();
        List<Integer> lengths = new ArrayList<>();
        for (int i : chain) {
            int last = spellings.size() - 1;
            if (last >= 0 && spellings.get(last).equals(runSpellings.get(i))) {
                lengths.set(last, lengths.get(last) + runLengths.get(i));
            } else {
                codes.add(runCodes.get(i));
                spellings.add(runSpellings.get(i));
                lengths.add(runLengths.get(i));
            }
        }
        // More entries than the search reads: the shortest ones (never the first) join the entry
        // before them.
        while (codes.size() > SIZE) {
            int shortest = 1;
            for (int i = 2; i < codes.size(); i++) {
                if (lengths.get(i) < lengths.get(shortest)) {
                    shortest = i;
                }
            }
            lengths.set(shortest - 1, lengths.get(shortest - 1) + lengths.get(shortest));
            codes.remove(shortest);
            spellings.remove(shortest);
            lengths.remove(shortest);
        }
        // Fewer entries (readings that fold together, such as lu and lü): the first entry is
        // repeated in front, which leaves every lookup unchanged.
        int pad = SIZE - codes.size();
        for (int k = 0; k < SIZE; k++) {
            int i = Math.max(k - pad, 0);
            CODES[k] = codes.get(i);
            SPELLINGS[k] = spellings.get(i);
        }
    }
}
