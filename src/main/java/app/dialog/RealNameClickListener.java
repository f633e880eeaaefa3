/*
 * Click handler for a PopupDialog that collects a real name and an ID card number: index 0 closes
 * the dialog, any other index validates both fields and posts them. Validation trims each field.
 * An empty name or ID returns without any message, and an ID whose trimmed length is not 18 shows
 * a toast. Valid input goes to /api/v1/User/AddRealAuth through ApiClient with a ResponseCallback
 * built on the same dialog, and this handler never dismisses the dialog on that path.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.cylatia.gongduhaoshu.bean.ResultBean;

import java.util.LinkedHashMap;

import app.binding.IdCardDialogBinding;
import app.callback2.ResponseCallback;
import collections.MapUtils;
import app.network2.ApiClient;
import app.text.StringUtils;
import app.tuple.KeyValuePair;
import app.ui.AppUtils;

public final class RealNameClickListener implements View.OnClickListener {
    public final int index;
    public final PopupDialog owner;

    public RealNameClickListener(PopupDialog popupDialog, int i) {
        this.index = i;
        this.owner = popupDialog;
    }

    @Override
    public final void onClick(View view) {
        // index tells which button of the dialog this listener belongs to
        switch (this.index) {
            case 0:
                int i = PopupDialog.DEFAULT_MODE;
                app.checks.AppUtils.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                return;
            default:
                int i2 = PopupDialog.DEFAULT_MODE;
                app.checks.AppUtils.checkNotNullParameter(this.owner, "this$0");
                // owner.binding must be an IdCardDialogBinding; it is cast again on every access.
                Editable nameText = ((IdCardDialogBinding) this.owner.binding).nameInput.getText();
                app.checks.AppUtils.checkNotNullExpressionValue(nameText, "getText(...)");
                // A name of only spaces trims to empty and fails this check, so the click does
                // nothing and shows no toast.
                if (!TextUtils.isEmpty(StringUtils.trim(nameText).toString())) {
                    Editable idText = ((IdCardDialogBinding) this.owner.binding).idNumberInput.getText();
                    app.checks.AppUtils.checkNotNullExpressionValue(idText, "getText(...)");
                    if (!TextUtils.isEmpty(StringUtils.trim(idText).toString())) {
                        // an ID card number has 18 characters
                        if (StringUtils.trim(idText).toString().length() != 18) {
                            // The length is read from the trimmed field, so leading or trailing
                            // spaces do not count toward the 18.
                            AppUtils.showToastText("请输入正确的身份证号码");
                        } else {
                            // The fields are read and trimmed again here, so the values sent are
                            // the trimmed ones: " abc " is posted as abc under real_name.
                            KeyValuePair[] params = new KeyValuePair[2];
                            Editable nameText2 = ((IdCardDialogBinding) this.owner.binding).nameInput.getText();
                            app.checks.AppUtils.checkNotNullExpressionValue(nameText2, "getText(...)");
                            String realName = StringUtils.trim(nameText2).toString();
                            params[0] = new KeyValuePair("real_name", realName);
                            Editable idText2 = ((IdCardDialogBinding) this.owner.binding).idNumberInput.getText();
                            app.checks.AppUtils.checkNotNullExpressionValue(idText2, "getText(...)");
                            String idCardNumber = StringUtils.trim(idText2).toString();
                            params[1] = new KeyValuePair("id_card_number", idCardNumber);
                            // The two pairs are turned into the request body map under the keys
                            // real_name and id_card_number.
                            LinkedHashMap map = MapUtils.fromPairs(params);
                            // The server result goes to ResponseCallback, built with the dialog
                            // and 15, not to this listener.
                            ApiClient.instance.post("/api/v1/User/AddRealAuth", map, ResultBean.class, new ResponseCallback(this.owner, 15));
                        }
                    }
                }
                return;
        }
    }
}
