/*
 * Connects a BulletinSignActivity to the views of its layout and sends taps on seven views to its
 * one click(View) method. The constructor looks up each view by id under a root view, checks its
 * type and stores it in a field of the activity. For each clickable view it also keeps the view in
 * this object and attaches a listener. unbind reverses this by nulling the activity's fields and
 * detaching every listener, and it may run only once per binding.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Holds the bound activity plus the seven views that carry listeners, because only those need more
 * than a nulled field when the bindings are cleared.
 */
public class BulletinSignActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private BulletinSignActivity target;

  /**
   * Kept even though target.ivReceipt refers to the same view, because unbind nulls the activity
   * field before it detaches the listener through this reference.
   */
  private View ivReceiptView;

  private View ivStartReceiptView;

  private View btnCommitView;

  private View rlBankCardView;

  private View backBtnView;

  private View btnClearView;

  private View rlCarView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set,
   * otherwise the required lookups fail.
   */
  public BulletinSignActivity_ViewBinding(BulletinSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order and stop at the first missing or mistyped view with an exception,
   * leaving the later fields unset.
   */
  public BulletinSignActivity_ViewBinding(final BulletinSignActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so that one found instance is cast, stored and given a
    // listener.
    View view;
    // The quoted text only names the field in the error raised when the id is absent or the view
    // is not a TextView.
    target.tvStartingPointArea = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_starting_point_area, "field 'tvStartingPointArea'", TextView.class);
    target.tvStartingPointCity = Utils.findRequiredViewAsType(source, R.id.delivery_order_starting_point_city, "field 'tvStartingPointCity'", TextView.class);
    target.tvDensity = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_density, "field 'tvDensity'", TextView.class);
    target.tvEndingPointArea = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_ending_point_area, "field 'tvEndingPointArea'", TextView.class);
    target.tvEndingPointCity = Utils.findRequiredViewAsType(source, R.id.delivery_order_ending_point_city, "field 'tvEndingPointCity'", TextView.class);
    target.startTxt = Utils.findRequiredViewAsType(source, R.id.startTxt, "field 'startTxt'", RelativeLayout.class);
    target.startImgLayout = Utils.findRequiredViewAsType(source, R.id.startImgLayout, "field 'startImgLayout'", RelativeLayout.class);
    target.rlStopReceiptText = Utils.findRequiredViewAsType(source, R.id.rl_stop_receipt_text, "field 'rlStopReceiptText'", RelativeLayout.class);
    target.rlGoodsWeight1 = Utils.findRequiredViewAsType(source, R.id.rl_goods_weight_1, "field 'rlGoodsWeight1'", RelativeLayout.class);
    target.rlGoodsWeight2 = Utils.findRequiredViewAsType(source, R.id.rl_goods_weight_2, "field 'rlGoodsWeight2'", RelativeLayout.class);
    target.rlGoodsWeight3 = Utils.findRequiredViewAsType(source, R.id.rl_goods_weight_3, "field 'rlGoodsWeight3'", RelativeLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.user_sign_agree_checkbox, "field 'cbAgree'", CheckBox.class);
    // Found as a plain View first so it can both be cast into the field and receive the listener,
    // and the message names both uses.
    view = Utils.findRequiredView(source, R.id.user_sign_name_image1, "field 'ivReceipt' and method 'click'");
    target.ivReceipt = Utils.castView(view, R.id.user_sign_name_image1, "field 'ivReceipt'", SimpleDraweeView.class);
    ivReceiptView = view;
    // The debouncing listener ignores further taps that arrive before it re-enables itself on a
    // later main-thread pass, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same handler, which must tell them apart by the view
        // it is passed, for example by its id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_receipt_img, "field 'ivStartReceipt' and method 'click'");
    target.ivStartReceipt = Utils.castView(view, R.id.start_receipt_img, "field 'ivStartReceipt'", SimpleDraweeView.class);
    ivStartReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    // The gross, tare and net weight fields are bound as EditText rather than TextView, so their
    // values can be typed in as well as shown.
    target.tvGrossWeight = Utils.findRequiredViewAsType(source, R.id.tv_gross_weight, "field 'tvGrossWeight'", EditText.class);
    target.tvTareWeight = Utils.findRequiredViewAsType(source, R.id.tv_tare_weight, "field 'tvTareWeight'", EditText.class);
    target.tvNetWeight = Utils.findRequiredViewAsType(source, R.id.tv_net_weight, "field 'tvNetWeight'", EditText.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
    target.btnCommit = Utils.castView(view, R.id.commit_btn, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'click'");
    target.rlBankCard = Utils.castView(view, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    rlBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.weightCoverView = Utils.findRequiredViewAsType(source, R.id.weight_cover_view, "field 'weightCoverView'", RelativeLayout.class);
    target.weightCoverTitle = Utils.findRequiredViewAsType(source, R.id.weight_cover_title, "field 'weightCoverTitle'", TextView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", TextView.class);
    target.weightCoverText = Utils.findRequiredViewAsType(source, R.id.weight_cover_text, "field 'weightCoverText'", EditText.class);
    target.ladingCoverView = Utils.findRequiredViewAsType(source, R.id.lading_cover_view, "field 'ladingCoverView'", RelativeLayout.class);
    target.ladingCoverText = Utils.findRequiredViewAsType(source, R.id.lading_cover_text, "field 'ladingCoverText'", TextView.class);
    // This view and the next two are bound only for clicks, and the activity gets no field for
    // them, so only this binder holds a reference to them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'click'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'click'");
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BulletinSignActivity target = this.target;
    // A second unbind call fails here instead of acting on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder no longer refers to the activity once unbinding starts.
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views, and any later use
    // of them throws a NullPointerException.
    target.tvStartingPointArea = null;
    target.tvStartingPointCity = null;
    target.tvDensity = null;
    target.tvEndingPointArea = null;
    target.tvEndingPointCity = null;
    target.startTxt = null;
    target.startImgLayout = null;
    target.rlStopReceiptText = null;
    target.rlGoodsWeight1 = null;
    target.rlGoodsWeight2 = null;
    target.rlGoodsWeight3 = null;
    target.cbAgree = null;
    target.ivReceipt = null;
    target.ivStartReceipt = null;
    target.tvCarNo = null;
    target.tvGrossWeight = null;
    target.tvTareWeight = null;
    target.tvNetWeight = null;
    target.tvCardName = null;
    target.mSignaturePad = null;
    target.btnCommit = null;
    target.rlBankCard = null;
    target.weightCoverView = null;
    target.weightCoverTitle = null;
    target.imgTitle = null;
    target.weightCoverText = null;
    target.ladingCoverView = null;
    target.ladingCoverText = null;

    // Removing each listener breaks the link from the view back to the activity, since every
    // anonymous listener captured target.
    ivReceiptView.setOnClickListener(null);
    ivReceiptView = null;
    ivStartReceiptView.setOnClickListener(null);
    ivStartReceiptView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    rlBankCardView.setOnClickListener(null);
    rlBankCardView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
  }
}
