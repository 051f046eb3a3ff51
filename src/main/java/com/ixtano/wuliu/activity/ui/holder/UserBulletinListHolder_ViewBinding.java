/*
 * Binds the holder's fields to views and releases them again, in ButterKnife's generated form. The
 * constructor looks up each id in the row view and assigns the view, checked against its expected
 * type, to the matching holder field. unbind clears every one of those fields and detaches from
 * the holder, and it may run only once.
 */
package com.ixtano.wuliu.activity.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserBulletinListHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null means the bindings have already been cleared.
   */
  private UserBulletinListHolder target;

  /**
   * findRequiredViewAsType throws when an id is missing from source or the view has a different
   * class. The quoted field name is used only in that error message.
   */
  public UserBulletinListHolder_ViewBinding(UserBulletinListHolder target, View source) {
    this.target = target;

    // Each id and class here must agree with the holder's @BindView declaration and the row
    // layout, or building the binding fails for every row.
    target.rellayItem = Utils.findRequiredViewAsType(source, R.id.rellay_item, "field 'rellayItem'", LinearLayout.class);
    target.ivOwnerIcon = Utils.findRequiredViewAsType(source, R.id.delivery_order_icon, "field 'ivOwnerIcon'", SimpleDraweeView.class);
    target.tvStartingArea = Utils.findRequiredViewAsType(source, R.id.delivery_order_starting_point_area, "field 'tvStartingArea'", TextView.class);
    target.tvStartingCity = Utils.findRequiredViewAsType(source, R.id.delivery_order_starting_point_city, "field 'tvStartingCity'", TextView.class);
    target.tvEndingArea = Utils.findRequiredViewAsType(source, R.id.delivery_order_ending_point_area, "field 'tvEndingArea'", TextView.class);
    target.tvEndingCity = Utils.findRequiredViewAsType(source, R.id.delivery_order_ending_point_city, "field 'tvEndingCity'", TextView.class);
    target.tvCargoType = Utils.findRequiredViewAsType(source, R.id.delivery_order_list_type, "field 'tvCargoType'", TextView.class);
    target.tvCargoWeight = Utils.findRequiredViewAsType(source, R.id.delivery_order_list_weight, "field 'tvCargoWeight'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.delivery_order_list_create_date, "field 'tvCreateDate'", TextView.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.delivery_order_list_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.delivery_order_list_company, "field 'tvCompany'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.delivery_order_list_sum_price, "field 'tvSumPrice'", TextView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.delivery_order_call_btn, "field 'btnCall'", ImageView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'llActions'", RelativeLayout.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
    target.btnView = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btnView'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTransDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvTransDistance'", TextView.class);
    target.tvUploader = Utils.findRequiredViewAsType(source, R.id.tv_uploader, "field 'tvUploader'", TextView.class);
    target.tvRejectRemark = Utils.findRequiredViewAsType(source, R.id.delivery_order_list_reject_remark, "field 'tvRejectRemark'", TextView.class);
    target.layunBtn = Utils.findRequiredViewAsType(source, R.id.btn_layun_action, "field 'layunBtn'", TextView.class);
    target.llWeightLayout = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeightLayout'", LinearLayout.class);
  }

  /**
   * The target field is cleared before the views, so a second call finds null and throws instead
   * of clearing twice.
   */
  @Override
  public void unbind() {
    UserBulletinListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder keeps no view references after this; calling setData on it afterwards would hit
    // null fields.
    target.rellayItem = null;
    target.ivOwnerIcon = null;
    target.tvStartingArea = null;
    target.tvStartingCity = null;
    target.tvEndingArea = null;
    target.tvEndingCity = null;
    target.tvCargoType = null;
    target.tvCargoWeight = null;
    target.tvCreateDate = null;
    target.tvLoadTime = null;
    target.tvCompany = null;
    target.tvSumPrice = null;
    target.btnCall = null;
    target.tvOrderNo = null;
    target.tvStatus = null;
    target.llActions = null;
    target.btnAction = null;
    target.btnView = null;
    target.tvCarNo = null;
    target.ivCover = null;
    target.tvTransDistance = null;
    target.tvUploader = null;
    target.tvRejectRemark = null;
    target.layunBtn = null;
    target.llWeightLayout = null;
  }
}
