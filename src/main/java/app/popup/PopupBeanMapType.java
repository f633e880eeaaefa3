/*
 * Gson type token for HashMap<String, BulletWindowItemBean>, read by loadBulletWindowMap.
 */
package app.popup;

import com.google.gson.reflect.TypeToken;

import com.cylatia.gongduhaoshu.bean.BulletWindowItemBean;

import java.util.HashMap;

public final class PopupBeanMapType extends TypeToken<HashMap<String, BulletWindowItemBean>> {
}
