package com.ixtano.wuliu.activity.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;

/**
 * Offers the new version; a forced update (isForce 1) cannot be put off or dismissed.
 */
public class UpdateVersionDialog extends BaseDialog {

    public UpdateVersionDialog(Context context, int isForce) {
        super(context, R.layout.dialog_update_version);
        boolean force = isForce == 1;
        ((TextView) findViewById(R.id.tv_message)).setText(force ? "当前版本已停止使用，请更新后继续使用" : "有新版本可用，是否立即更新？");
        findViewById(R.id.cancel_btn).setVisibility(force ? View.GONE : View.VISIBLE);
        setCancelable(!force);
    }
}
