/*
 * Shared app-wide state: one CommonApi used for error logging, and a LiveData that receives
 * article replies requested without a listener.
 */
package app.ad2;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseComponent;

public final class WebRepository extends BaseComponent {

   public static final MutableLiveData changes = new MutableLiveData();
   public static final CommonApi api = new CommonApi();
   public static final MutableLiveData articleInfo = new MutableLiveData();
}
