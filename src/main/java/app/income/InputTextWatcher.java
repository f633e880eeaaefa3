/*
 * Multi-purpose text watcher whose kind picks the screen it serves. Kind 0 limits an amount field
 * and pushes its integer value to VipIncomeActivity. Kind 1 refreshes phone-code login input
 * state, kind 2 spreads a password over per-digit views, and kind 3 updates a TextInputLayout's
 * label, counter and placeholder. Those four kinds act after the text changes. Any other kind
 * filters CityListSelectActivity's city list while the text changes, matching each name or its
 * spelling built from PinyinHelper's tables, then sorts the result and shows it in the adapter.
 */
package app.income;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity;
import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity;
import com.cylatia.gongduhaoshu.activity.young.YoungPasswordSettingActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.TextInputLayoutAccess;
import com.lljjcoder.style.citylist.CityListSelectActivity;

import app.checks.AppUtils;
import app.checks.FileUtils;
import app.citylist.CityAdapter;
import app.city.CityItem;
import app.citylist.PinyinHelper;
import app.collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * Cast to a different concrete class per kind, so the kind given to the constructor must match
     * the object passed.
     */
    public final KeyEvent.Callback target;

    public InputTextWatcher(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int i = this.kind;
        KeyEvent.Callback callback = this.target;
          switch (i) {
            case 0: {
                AppUtils.checkNotNullParameter(s, "p0");
                // The three checks below all test this snapshot, not s after an earlier replace.
                // Each replace on the Editable makes Android run the watchers again with the
                // shortened text.
                String editable = s.toString();
                // Drops the last character when the amount starts with a dot,
                // has more than two decimals or a second dot.
                if (StringUtils.startsWith(editable, ".", false)) {
                    int length = s.length();
                    String substring = editable.substring(0, editable.length() - 1);
                    AppUtils.requireNotNull(substring, "substring(...)");
                    s.replace(0, length, substring);
                }
                // Splits on dots the way Kotlin's split does: "3.456" yields ["3", "456"]. With no
                // dot, the whole string becomes a single part.
                if (StringUtils.contains(editable, ".", false)) {
                    Pattern compile = Pattern.compile("\\.");
                    AppUtils.requireNotNull(compile, "compile(...)");
                    StringUtils.requireNonNegativeLimit(0);
                    Matcher matcher = compile.matcher(editable);
                    List arrayList;
                    List parts;
                    if (matcher.find()) {
                        ArrayList arrayList2 = new ArrayList(10);
                        int i3 = 0;
                        do {
                            arrayList2.add(editable.subSequence(i3, matcher.start()).toString());
                            i3 = matcher.end();
                        } while (matcher.find());
                        arrayList2.add(editable.subSequence(i3, editable.length()).toString());
                        arrayList = arrayList2;
                    } else {
                        arrayList = FileUtils.listOf(editable.toString());
                    }
                    // Drops trailing empty parts of the split.
                    split: {
                        if (!arrayList.isEmpty()) {
                            ListIterator listIterator = arrayList.listIterator(arrayList.size());
                            while (listIterator.hasPrevious()) {
                                if (((String) listIterator.previous()).length() != 0) {
                                    parts = CollectionUtils2.take((Iterable) arrayList, listIterator.nextIndex() + 1);
                                    break split;
                                }
                            }
                        }
                        parts = EmptyList.INSTANCE;
                    }
                    Collection collection = (Collection) parts;
                    Object[] arr = collection.toArray(new String[0]);
                    String[] strArr = (String[]) arr;
                    // A second part longer than two characters trims one character: "3.456"
                    // becomes "3.45". A leftover such as "3.4567" is cut again when the replace
                    // re-enters this watcher.
                    if (strArr.length > 1 && strArr[1].length() > 2) {
                        int length3 = s.length();
                        String substring2 = editable.substring(0, editable.length() - 1);
                        AppUtils.requireNotNull(substring2, "substring(...)");
                        s.replace(0, length3, substring2);
                    }
                }
                // Both indexes are -1 when there is no dot, so this fires only with two or more
                // dots: in "1.2." the first dot is at 1 and the last at 3, so the trailing dot is
                // removed.
                if (StringUtils.indexOf(editable, ".", 0, false, 6) < StringUtils.lastIndexOf(editable, ".", 6)) {
                    int length4 = s.length();
                    String substring3 = editable.substring(0, editable.length() - 1);
                    AppUtils.requireNotNull(substring3, "substring(...)");
                    s.replace(0, length4, substring3);
                }
                // The value is truncated to an int, so "12.75" stores 12. An empty field leaves
                // the last stored amount and the button state unchanged.
                if (s.length() > 0) {
                    VipIncomeActivity vipIncomeActivity = (VipIncomeActivity) callback;
                    vipIncomeActivity.inputMoneyNum = (int) Double.parseDouble(String.valueOf(s));
                    vipIncomeActivity.setBtnClickable();
                    return;
                }
                return;
            }
            case 1: {
                PhoneCodeLoginActivity phoneCodeLoginActivity = (PhoneCodeLoginActivity) callback;
                phoneCodeLoginActivity.updateInputState();
                return;
            }
            case 2: {
                AppUtils.checkNotNullParameter(s, "p0");
                YoungPasswordSettingActivity youngPasswordSettingActivity = (YoungPasswordSettingActivity) callback;
                // Each digit view i shows character i of the input, or is blanked once the input
                // is shorter. Views beyond the input length are cleared on deletion.
                int i5 = 0;
                List list = youngPasswordSettingActivity.numViewList;
                // A numViewList that was never initialized fails through throwUninitialized rather
                // than with a plain NullPointerException.
                if (list == null) {
                    AppUtils.throwUninitialized("numViewList");
                    throw null;
                }
                for (Object obj : list) {
                    int i6 = i5 + 1;
                    TextView textView = (TextView) obj;
                    if (s.length() > i5) {
                        textView.setText(String.valueOf(s.charAt(i5)));
                    } else {
                        textView.setText("");
                    }
                    i5 = i6;
                }
                YoungPasswordSettingActivity youngPasswordSettingActivity2 = youngPasswordSettingActivity;
                youngPasswordSettingActivity.checkInputOver(youngPasswordSettingActivity2.currentType);
                return;
            }
            case 3: {
                TextInputLayout textInputLayout = (TextInputLayout) callback;
                TextInputLayout textInputLayout2 = textInputLayout;
                // The label is animated only when the layout is not restoring saved state. Counter
                // and placeholder are refreshed only when those features are on.
                TextInputLayoutAccess.updateLabelState(textInputLayout2, !TextInputLayoutAccess.restoringSavedState(textInputLayout2), false);
                if (TextInputLayoutAccess.counterEnabled(textInputLayout)) {
                    TextInputLayoutAccess.updateCounter(textInputLayout, s);
                }
                if (TextInputLayoutAccess.placeholderEnabled(textInputLayout)) {
                    TextInputLayoutAccess.updatePlaceholderText(textInputLayout, s);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Kinds 0 to 3 act in afterTextChanged; only the city-filter default acts here, on every
        // keystroke.
        switch (kind) {
            case 0:
                // nothing
                break;
            case 1:
                // nothing
                break;
            case 2:
                // nothing
                break;
            case 3:
                // nothing
                break;
            default:
                CityListSelectActivity cityListSelectActivity = (CityListSelectActivity) target;
                String str = charSequence.toString();
                ArrayList arrayList = new ArrayList();
                // An empty query gives the adapter the activity's full list g itself, not a copy,
                // so the sort below reorders g in place.
                if (TextUtils.isEmpty(str)) {
                    arrayList = cityListSelectActivity.g;
                } else {
                    arrayList.clear();
                    Iterator it = cityListSelectActivity.g.iterator();
                    while (it.hasNext()) {
                        CityItem cityItem = (CityItem) it.next();
                        String str2 = cityItem.name;
                        // A name that contains the query is kept at once; only the other names are
                        // spelled out and matched by prefix.
                        if (!str2.contains(str)) {
                            // Matches the typed text against the pinyin spelling of the name.
                            PinyinHelper pinyinHelper = cityListSelectActivity.f;
                            // The buffer is replaced for each city, so spellings from earlier
                            // names never leak into this comparison.
                            pinyinHelper.buffer = new StringBuilder();
                            int next;
                            for (int pos = 0; pos < str2.length(); pos = next) {
                                next = pos + 1;
                                String ch = str2.substring(pos, next);
                                // Characters that need one byte in the platform's default charset
                                // are appended unchanged; only multi-byte characters are
                                // converted.
                                if (ch.getBytes().length >= 2) {
                                    int code = 0;
                                    try {
                                        byte[] bytes = ch.getBytes("gb2312");
                                        // Encoding failures and byte counts outside 1 to 2 end in
                                        // the catch, which prints the error and leaves code at 0.
                                        if (bytes == null || bytes.length > 2 || bytes.length <= 0) {
                                            throw new RuntimeException("illegal resource string");
                                        }
                                        if (bytes.length == 1) {
                                            code = bytes[0];
                                        } else {
                                            code = 0;
                                        }
                                        if (bytes.length == 2) {
                                            // Java bytes are signed, so for two negative bytes b0
                                            // and b1 this works out to b0*256 + b1. Example: b0 =
                                            // -80, b1 = -95 gives 176*256 + 161 - 65536 = -20319.
                                            code = (bytes[0] + 256) * 256 + (bytes[1] + 256) - 65536;
                                        }
                                    } catch (Exception e) {
                                        System.out.println("ERROR:ChineseSpelling.class-getChsAscii(String chs)" + e);
                                    }
                                    // Codes from 1 to 159 are emitted as that single character.
                                    // Zero, negative and larger codes go to the spelling table
                                    // lookup.
                                    if (code <= 0 || code >= 160) {
                                        // Searches the spelling table from the end for the closest code.
                                        int k = 395;
                                        // Walks CODES from index 395 downward and takes the
                                        // spelling of the first entry not above code. If every
                                        // entry is above it, the character becomes "unknown".
                                        while (true) {
                                            if (k < 0) {
                                                ch = null;
                                                break;
                                            }
                                            if (PinyinHelper.CODES[k] <= code) {
                                                ch = PinyinHelper.SPELLINGS[k];
                                                break;
                                            }
                                            k--;
                                        }
                                    } else {
                                        ch = String.valueOf((char) code);
                                    }
                                    if (ch == null) {
                                        ch = "unknown";
                                    }
                                }
                                pinyinHelper.buffer.append(ch);
                            }
                            // A name is kept only if its built spelling starts with the query; a
                            // match in the middle of the spelling does not count.
                            if (!pinyinHelper.buffer.toString().startsWith(str)) {
                                continue;
                            }
                        }
                        arrayList.add(cityItem);
                    }
                }
                // The filtered list is sorted with the activity's comparator h and then set as the
                // adapter's items. notifyDataSetChanged redraws the whole list.
                Collections.sort(arrayList, cityListSelectActivity.h);
                CityAdapter cityAdapter = cityListSelectActivity.e;
                cityAdapter.items = arrayList;
                cityAdapter.notifyDataSetChanged();
                break;
        }
    }
}
