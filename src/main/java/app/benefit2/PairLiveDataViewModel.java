/*
 * Two untyped LiveData slots on top of AppRepository, with no logic of their own.
 */
package app.benefit2;

import androidx.lifecycle.MutableLiveData;

import app.ad2.AppRepository;

public final class PairLiveDataViewModel extends AppRepository {
    public final MutableLiveData firstData = new MutableLiveData<>();
    public final MutableLiveData secondData = new MutableLiveData<>();
}
