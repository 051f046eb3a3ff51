/*
 * Connects UpdateTwoReceiptActivity to its views. The constructor finds the two image views and
 * the commit button in the given root view and stores them in the activity's fields. It also sends
 * each view's clicks to the activity's click method through a DebouncingOnClickListener. unbind
 * reverses all of this, clearing the fields and the listeners, and may run only once.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UpdateTwoReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private UpdateTwoReceiptActivity target;

  private View view2131231053;

  private View view2131231552;

  private View view2131230910;

  @UiThread
  public UpdateTwoReceiptActivity_ViewBinding(UpdateTwoReceiptActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateTwoReceiptActivity_ViewBinding(final UpdateTwoReceiptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is quoted in that error.
    view = Utils.findRequiredView(source, R.id.start_receipt_img, "field 'startReceiptImgSdv' and method 'click'");
    target.startReceiptImgSdv = Utils.castView(view, R.id.start_receipt_img, "field 'startReceiptImgSdv'", SimpleDraweeView.class);
    // Kept so unbind can later remove this view's click listener.
    view2131231552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_receipt_img, "field 'endReceiptImgSdv' and method 'click'");
    target.endReceiptImgSdv = Utils.castView(view, R.id.end_receipt_img, "field 'endReceiptImgSdv'", SimpleDraweeView.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'click'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateTwoReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startReceiptImgSdv = null;
    target.endReceiptImgSdv = null;
    target.commitBtn = null;

    // Detaching the listeners drops the references they hold to the activity through target.
    view2131231552.setOnClickListener(null);
    view2131231552 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
