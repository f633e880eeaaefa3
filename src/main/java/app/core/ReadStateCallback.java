/*
 * Reports either a failure message through onFail or a new ReadBookMultiStageState through
 * onStageChanged.
 */
package app.core;

import com.cylatia.gongduhaoshu.bean.ReadBookMultiStageState;

public interface ReadStateCallback {
    void onFail(String str);
    void onStageChanged(ReadBookMultiStageState readBookMultiStageState);
}
