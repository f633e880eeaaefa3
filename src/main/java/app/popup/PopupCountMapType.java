package app.popup;

import app.json.GenericType;

import java.util.HashMap;

/**
 * Runtime Type for HashMap<String, Integer>, letting Gson read the per-scene remaining counts.
 */
public final class PopupCountMapType extends GenericType<HashMap<String, Integer>> {
}
