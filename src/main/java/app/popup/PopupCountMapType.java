/*
 * Gson type token for the String-to-Integer remaining-count map read by loadRemainMap.
 */
package app.popup;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class PopupCountMapType extends TypeToken<HashMap<String, Integer>> {
}
