// Stand-in for the RollingTextView library's text manager: the rolling columns of the shown text
// and each column's list of chars to roll through. The stand-in view shows its text at once, so it
// builds no columns.
package com.yy.mobile.rollingtextview;

import java.util.ArrayList;
import java.util.List;

public class TextManager {
    public final List<TextColumn> columns = new ArrayList<>();
    public final List<List<Character>> charLists = new ArrayList<>();
}
