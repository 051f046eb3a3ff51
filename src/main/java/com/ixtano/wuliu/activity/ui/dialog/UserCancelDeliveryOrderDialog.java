/*
 * Holds a text field for the cancel reason and hands its text back through getReason().
 */
package com.ixtano.wuliu.activity.ui.dialog;

import android.content.Context;
import android.widget.EditText;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;

/**
 * Asks why the order is cancelled.
 */
public class UserCancelDeliveryOrderDialog extends BaseDialog {
    private final EditText etReason;

    public UserCancelDeliveryOrderDialog(Context context) {
        super(context, R.layout.dialog_cancel_order);
        etReason = findViewById(R.id.et_reason);
    }

    public String getReason() {
        // Returns the text as typed, without trimming, and empty when nothing was entered.
        return etReason.getText().toString();
    }
}
