/*
 * Parses semicolon-separated action strings from a JSON object's name field into typed actions
 * with quoted argument lists, and executes the one supported form, which stores a key-value pair.
 * parseActions gives each entry the first candidate type whose name prefixes it and drops entries
 * that match none. execute acts only on three-argument actions whose first argument is tid.
 */
package track.action;

import android.content.Context;
import android.text.TextUtils;

import app.ui3.EventDispatcher;

import java.util.ArrayList;

import org.json.JSONObject;

import util.JsonBuilder;

public final class TrackAction {
    public int type;
    public String[] args;

    public static ArrayList parseActions(JSONObject json) {
        ArrayList actions = new ArrayList();
        // A null object, or a missing or empty name, yields an empty list rather than null.
        if (json == null) {
            return actions;
        }
        String[] entries = null;
        String names = json.optString("name", "");
        if (!TextUtils.isEmpty(names)) {
            entries = names.split(";");
        }
        if (entries == null) {
            return actions;
        }
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i];
            // 1 marks an entry that matched no candidate; such entries are skipped below.
            int type = 1;
            if (!TextUtils.isEmpty(entry)) {
                int[] types = EventDispatcher.values(7);
                int length = types.length;
                int k = 0;
                while (true) {
                    if (k >= length) {
                        break;
                    }
                    int candidate = types[k];
                    if (entry.startsWith(JsonBuilder.nameOf(candidate))) {
                        type = candidate;
                        break;
                    }
                    k++;
                }
            }
            if (type != 1) {
                String rawAction = entries[i];
                TrackAction trackAction = new TrackAction();
                trackAction.type = type;
                ArrayList argList = new ArrayList();
                // 40 and 41 are the characters '(' and ')'; arguments lie between the first '('
                // and the last ')'.
                int indexOf = rawAction.indexOf(40);
                int lastIndexOf = rawAction.lastIndexOf(41);
                String[] parsedArgs = null;
                if (!(indexOf == -1 || lastIndexOf == -1 || lastIndexOf <= indexOf)) {
                    // Splitting on quote-comma-quote with optional spaces and then stripping
                    // quotes turns X('tid', 'k', 'v') into tid, k and v; limit -1 keeps empty
                    // trailing parts.
                    String[] parts = rawAction.substring(indexOf + 1, lastIndexOf).split("' *, *'", -1);
                    for (String part : parts) {
                        argList.add(part.trim().replaceAll("'", "").replaceAll("\"", ""));
                    }
                    // args stays null when either parenthesis is missing or ')' comes before '('.
                    parsedArgs = (String[]) argList.toArray(new String[0]);
                }
                trackAction.args = parsedArgs;
                actions.add(trackAction);
            }
        }
        return actions;
    }

    public static void execute(TrackAction trackAction) {
        String[] actionArgs = trackAction.args;
        // args must be non-null here; an action parsed without parentheses would fail on this
        // line.
        if (actionArgs.length == 3) {
            if (TextUtils.equals("tid", actionArgs[0])) {
                store.AppHolder holder = store.AppHolder.getInstance((Context) core.EventDispatcher.getFallbackInstance().target);
                String[] values = trackAction.args;
                // The pair is stored only when both key and value are non-empty; otherwise nothing
                // changes.
                if (!TextUtils.isEmpty(values[1]) && !TextUtils.isEmpty(values[2])) {
                    holder.put(values[1], values[2]);
                }
            }
        }
    }
}
