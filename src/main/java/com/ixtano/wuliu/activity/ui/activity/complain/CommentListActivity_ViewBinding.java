/*
 * Connects CommentListActivity to its views. The three tab buttons and the back button are found
 * in the root view, and their clicks are sent to the activity's click method. The refresh layout
 * and the RecyclerView are only looked up and cast. unbind clears each field it set, removes the
 * four click listeners, and throws if called a second time.
 */
package com.ixtano.wuliu.activity.ui.activity.complain;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;

public class CommentListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a second call.
   */
  private CommentListActivity target;

  private View view2131231307;

  private View view2131231308;

  private View view2131231309;

  private View view2131230771;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Binds against the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view is not the
    // expected class. Each string names the field or method for that error message.
    view = Utils.findRequiredView(source, R.id.order_section1, "field 'orderSection1' and method 'click'");
    target.orderSection1 = Utils.castView(view, R.id.order_section1, "field 'orderSection1'", TextView.class);
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_section2, "field 'orderSection2' and method 'click'");
    target.orderSection2 = Utils.castView(view, R.id.order_section2, "field 'orderSection2'", TextView.class);
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_section3, "field 'orderSection3' and method 'click'");
    target.orderSection3 = Utils.castView(view, R.id.order_section3, "field 'orderSection3'", TextView.class);
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two views get no click listener, so no view reference is kept for them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.delivery_order_list_refreshlayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.lvOrderList = Utils.findRequiredViewAsType(source, R.id.delivery_order_list_listview, "field 'lvOrderList'", RecyclerView.class);
    // The back button has no field in the activity and is bound only for its click. The view is
    // kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    view2131230771 = view;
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
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderSection1 = null;
    target.orderSection2 = null;
    target.orderSection3 = null;
    target.refreshLayout = null;
    target.lvOrderList = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity
    // through target.
    view2131231307.setOnClickListener(null);
    view2131231307 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
  }
}
