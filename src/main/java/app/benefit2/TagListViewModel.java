/*
 * Requests the tag list with an empty body and leaves the reply to ResponseCallback variant 25
 * with this view model. Its LiveData fields are untyped.
 */
package app.benefit2;

import androidx.lifecycle.MutableLiveData;

import app.callback2.ResponseCallback;
import app.network2.ApiClient;
import app.viewmodel.BaseComponent;

import com.cylatia.gongduhaoshu.bean.TabListBean;

import java.util.LinkedHashMap;

public final class TagListViewModel extends BaseComponent {
    public final MutableLiveData tagList = new MutableLiveData<>();
    public final MutableLiveData tagListCache = new MutableLiveData<>();
    public final MutableLiveData tagListLoading = new MutableLiveData<>();
    /**
     * Starts at 0, and nothing in this class reads or changes it.
     */
    public int selectedTab = 0;

    public final void getTagList() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        ApiClient.INSTANCE.request("/api/v1/Book/TagList", params, TabListBean.class, new ResponseCallback(this, 25));
    }
}
