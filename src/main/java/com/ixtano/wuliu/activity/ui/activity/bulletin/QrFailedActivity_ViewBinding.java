/*
 * Binds the title text view and sends taps on the back button and btn_genius to
 * QrFailedActivity.click. Debounced listeners make a quick double tap run click once. unbind
 * clears the title field, then detaches both listeners and drops their views. A second unbind call
 * throws IllegalStateException.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtano.wuliu.activity.R;

public class QrFailedActivity_ViewBinding implements Unbinder {
  private QrFailedActivity target;

  private View view2131230771;

  private View view2131230801;

  public QrFailedActivity_ViewBinding(QrFailedActivity target) {
    // Uses the decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QrFailedActivity_ViewBinding(final QrFailedActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks a TextView with the id title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_genius, "method 'click'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    QrFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
