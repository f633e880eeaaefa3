/*
 * Loads one page of the home book list. getIndexBookList posts true to indexBookListLoading before
 * it sends the page number, and the reply goes to ResponseCallback variant 23 with this view
 * model.
 */
package app.benefit2;

import androidx.lifecycle.MutableLiveData;

import app.callback2.ResponseCallback;
import collections.MapUtils;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;
import app.viewmodel.BaseComponent;

import com.cylatia.gongduhaoshu.bean.IndexBookListBean;

import java.util.LinkedHashMap;

public final class IndexBookListViewModel extends BaseComponent {
    public final MutableLiveData indexBookList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> indexBookListLoading = new MutableLiveData<>();

    public final void getIndexBookList(int page) {
        LinkedHashMap params = MapUtils.mapOf(new KeyValuePair("page", page));
        this.indexBookListLoading.postValue(Boolean.TRUE);
        ApiClient.INSTANCE.request("/api/v1/Index/BookList", params, IndexBookListBean.class, new ResponseCallback(this, 23));
    }
}
