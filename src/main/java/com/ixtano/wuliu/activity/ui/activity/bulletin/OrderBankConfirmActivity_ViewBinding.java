/*
 * Binds the card-name text view and sends taps on the bank card row and the commit button to
 * OrderBankConfirmActivity.click through debounced listeners. The two clickable views are kept in
 * fields so unbind can detach them. unbind throws if called a second time.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtano.wuliu.activity.R;

public class OrderBankConfirmActivity_ViewBinding implements Unbinder {
  private OrderBankConfirmActivity target;

  private View view2131231416;

  private View view2131230910;

  public OrderBankConfirmActivity_ViewBinding(OrderBankConfirmActivity target) {
    // Searches from the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderBankConfirmActivity_ViewBinding(final OrderBankConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "method 'click'");
    view2131231416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'click'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderBankConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardName = null;

    // Removing each listener drops its captured reference to the activity.
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
