/*
 * Fetches one book list by id and exposes it through untyped LiveData. getBookListInfo posts true
 * to bookListLoading first, and ResponseCallback variant 22 receives the reply with this view
 * model. loadingState and operationResult are declared after the method, and nothing in this class
 * sets them.
 */
package app.benefit2;

import androidx.lifecycle.MutableLiveData;

import app.callback2.ResponseCallback;
import collections.MapUtils;
import app.network2.ApiClient;
import app.tuple.KeyValuePair;
import app.viewmodel.BaseComponent;

import com.cylatia.gongduhaoshu.bean.BookListInfoBean;

import java.util.LinkedHashMap;

public final class BookListInfoViewModel extends BaseComponent {
    public final MutableLiveData bookListInfo = new MutableLiveData<>();
    public final MutableLiveData bookListCache = new MutableLiveData<>();
    public final MutableLiveData<Boolean> bookListLoading = new MutableLiveData<>();
    public final MutableLiveData bookListError = new MutableLiveData<>();

    public final void getBookListInfo(int tabId) {
        LinkedHashMap params = MapUtils.mapOf(new KeyValuePair("book_list_id", tabId));
        // Posted before the request is sent, so observers can show progress at once.
        this.bookListLoading.postValue(Boolean.TRUE);
        ApiClient.INSTANCE.request("/api/v1/Book/BookListInfo", params, BookListInfoBean.class, new ResponseCallback(this, 22));
    }

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> operationResult = new MutableLiveData<>();
}
