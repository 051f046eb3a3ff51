/*
 * Base for dialogs built from a layout that must contain a confirm_btn view and may contain a
 * cancel_btn view. Confirm only calls the listener and leaves dismissing to it; cancel cancels the
 * dialog.
 */
package com.ixtano.wuliu.activity.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixtano.wuliu.activity.R;

/**
 * A dialog whose confirm view (id confirm_btn) runs the listener set by setConfirmClickListener
 * and whose cancel view (id cancel_btn), when it has one, closes it.
 */
public abstract class BaseDialog extends Dialog {
    private OnDialogClickListener confirmListener;

    public interface OnDialogClickListener {
        void onClick(BaseDialog dialog);
    }

    public BaseDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
        // confirm_btn has to exist in the layout just set, since the result of findViewById is
        // used without a null check.
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(BaseDialog.this);
                }
            }
        });
        View cancel = findViewById(R.id.cancel_btn);
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
    }

    /**
     * Returns this so the call can be chained, as in dialog.setConfirmClickListener(l).show();
     * with no listener set, confirm does nothing.
     */
    public BaseDialog setConfirmClickListener(OnDialogClickListener listener) {
        this.confirmListener = listener;
        return this;
    }
}
