/*
 * Binds the views of a bulletin order detail screen into fields of BulletinOrderDetailActivity,
 * and routes taps on thirteen of those views to the activity's single click(View) method. The
 * constructor finds each view by resource id under a root view, casts it to the field's type and
 * stores it on the target. Views that take taps also get a DebouncingOnClickListener and are kept
 * in this object's own fields. unbind() may run only once; afterwards the activity's bound fields
 * are null and every listener set here is removed. A missing id or a wrong view type makes the
 * constructor throw rather than leave a field null.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements Unbinder so the owner can release every binding made here through one unbind() call.
 */
public class BulletinOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind() sets this to null, which is how a second
   * unbind() is detected.
   */
  private BulletinOrderDetailActivity target;

  /**
   * Views that received a click listener, kept only so unbind() can detach those listeners. The
   * activity's own field for the same view is cleared separately, and the last three entries have
   * no activity field at all.
   */
  private View tvStartAddressView;
  private View tvEndAddressView;
  private View userSignImgView;
  private View startReceiptImgView;
  private View btnResign1View;
  private View btnResign2View;
  private View btnCancelView;
  private View btnCommitView;
  private View layunBtnView;
  private View ladingImgView;
  private View backBtnView;
  private View callBtn2View;
  private View callBtn1View;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole window. The content view must already be set, or the lookups find nothing and throw.
   */
  public BulletinOrderDetailActivity_ViewBinding(BulletinOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. target is final because each anonymous listener below
   * captures it and calls target.click.
   */
  public BulletinOrderDetailActivity_ViewBinding(final BulletinOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused scratch reference: each click-bound view is found untyped, cast into the activity
    // field, and saved in its own field before the next lookup overwrites this variable.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description, when the id is
    // absent under source or the view is not the requested type. A layout change therefore fails
    // at bind time instead of as a later NullPointerException.
    target.tvStartingPointArea = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_starting_point_area, "field 'tvStartingPointArea'", TextView.class);
    target.tvStartingPointCity = Utils.findRequiredViewAsType(source, R.id.delivery_order_starting_point_city, "field 'tvStartingPointCity'", TextView.class);
    target.tvDensity = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_density, "field 'tvDensity'", TextView.class);
    target.tvEndingPointArea = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_ending_point_area, "field 'tvEndingPointArea'", TextView.class);
    target.tvEndingPointCity = Utils.findRequiredViewAsType(source, R.id.delivery_order_ending_point_city, "field 'tvEndingPointCity'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_create_date, "field 'tvCreateDate'", TextView.class);
    target.tvGoodType = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_goodtype, "field 'tvGoodType'", TextView.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_cargo_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.bulletin_detail_contact_name, "field 'tvContactName'", TextView.class);
    // Two-step form used when one view is both a field and a click source. findRequiredView
    // returns a plain View, and the description names both uses so a missing-id error points at
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.bulletin_detail_contact_address, "field 'tvStartAddress' and method 'click'");
    // castView checks the already-found view against TextView and throws if it is another type;
    // the same view object is then reused for the listener below.
    target.tvStartAddress = Utils.castView(view, R.id.bulletin_detail_contact_address, "field 'tvStartAddress'", TextView.class);
    // Saved here so unbind() can still reach the view to clear its listener after
    // target.tvStartAddress has been set to null.
    tvStartAddressView = view;
    // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag is
    // set. It clears the flag and re-enables it on a later main-thread post, so a rapid double tap
    // across any of these views reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All thirteen listeners call the same method with the tapped view, so click can tell them
        // apart only through that view, for example its id such as
        // R.id.bulletin_detail_contact_address.
        target.click(clickedView);
      }
    });
    target.tvReceiveName = Utils.findRequiredViewAsType(source, R.id.bulletin_detail_receiver_name, "field 'tvReceiveName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bulletin_detail_receiver_address, "field 'tvEndAddress' and method 'click'");
    target.tvEndAddress = Utils.castView(view, R.id.bulletin_detail_receiver_address, "field 'tvEndAddress'", TextView.class);
    tvEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_remark, "field 'tvRemark'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_price, "field 'tvPrice'", TextView.class);
    target.tvOrderTips = Utils.findRequiredViewAsType(source, R.id.delivery_order_tips_text, "field 'tvOrderTips'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_orderno, "field 'tvOrderNo'", TextView.class);
    // The cancel remark row is bound as a RelativeLayout and its text as a separate TextView two
    // lines below, so the activity holds the row and its text as independent handles; the reject
    // remark row follows the same pattern.
    target.rellayCancelRemark = Utils.findRequiredViewAsType(source, R.id.demand_detail_cancelremark, "field 'rellayCancelRemark'", RelativeLayout.class);
    target.startText = Utils.findRequiredViewAsType(source, R.id.start_text, "field 'startText'", RelativeLayout.class);
    target.tvCancelRemark = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_cancelremark, "field 'tvCancelRemark'", TextView.class);
    target.rellayRejectRemark = Utils.findRequiredViewAsType(source, R.id.demand_detail_rejectremark, "field 'rellayRejectRemark'", RelativeLayout.class);
    target.tvRejectRemark = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_rejectremark, "field 'tvRejectRemark'", TextView.class);
    target.llAmountContainer = Utils.findRequiredViewAsType(source, R.id.ll_amount_container, "field 'llAmountContainer'", LinearLayout.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_realprice, "field 'tvRealPrice'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_sumprice, "field 'tvSumPrice'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_car_no, "field 'tvCarNo'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.delivery_order_driver, "field 'tvDriver'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCardNo'", TextView.class);
    // The signature image doubles as a click source, so it follows the two-step find, cast and
    // listener pattern rather than a single typed lookup.
    view = Utils.findRequiredView(source, R.id.user_sign_img, "field 'userSignImg' and method 'click'");
    // Cast to Fresco's SimpleDraweeView; if the layout declares a different view type under
    // user_sign_img, castView throws here.
    target.userSignImg = Utils.castView(view, R.id.user_sign_img, "field 'userSignImg'", SimpleDraweeView.class);
    userSignImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_receipt_img, "field 'startReceiptImg' and method 'click'");
    target.startReceiptImg = Utils.castView(view, R.id.start_receipt_img, "field 'startReceiptImg'", SimpleDraweeView.class);
    startReceiptImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resign1, "field 'btnResign1' and method 'click'");
    target.btnResign1 = Utils.castView(view, R.id.btn_resign1, "field 'btnResign1'", TextView.class);
    btnResign1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resign2, "field 'btnResign2' and method 'click'");
    target.btnResign2 = Utils.castView(view, R.id.btn_resign2, "field 'btnResign2'", TextView.class);
    btnResign2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvUploader = Utils.findRequiredViewAsType(source, R.id.tv_uploader, "field 'tvUploader'", TextView.class);
    target.tvSettlement = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_settlement, "field 'tvSettlement'", TextView.class);
    target.tvOdd = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_odd, "field 'tvOdd'", TextView.class);
    target.tvLoseWeight = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_loseWeight, "field 'tvLoseWeight'", TextView.class);
    target.tvFixedFee = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_fixedfee, "field 'tvFixedFee'", TextView.class);
    // Five amount fields and five remark fields are bound in parallel; each numbered amount id has
    // a remark id with the same number, for example amount3 with amount3_remark.
    target.tvAmount1 = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_amount1, "field 'tvAmount1'", TextView.class);
    target.tvAmount2 = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_amount2, "field 'tvAmount2'", TextView.class);
    target.tvAmount3 = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_amount3, "field 'tvAmount3'", TextView.class);
    target.tvAmount4 = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_amount4, "field 'tvAmount4'", TextView.class);
    target.tvAmount5 = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_amount5, "field 'tvAmount5'", TextView.class);
    target.tvAmount1Remark = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_amount1_remark, "field 'tvAmount1Remark'", TextView.class);
    target.tvAmount2Remark = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_amount2_remark, "field 'tvAmount2Remark'", TextView.class);
    target.tvAmount3Remark = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_amount3_remark, "field 'tvAmount3Remark'", TextView.class);
    target.tvAmount4Remark = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_amount4_remark, "field 'tvAmount4Remark'", TextView.class);
    target.tvAmount5Remark = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_amount5_remark, "field 'tvAmount5Remark'", TextView.class);
    target.rlPayCycle = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_pay_cycle_rellay, "field 'rlPayCycle'", RelativeLayout.class);
    target.tvPayCycle = Utils.findRequiredViewAsType(source, R.id.tv_pay_cycle, "field 'tvPayCycle'", TextView.class);
    // The cancel and commit controls are typed as TextView, so any TextView subclass placed under
    // these ids in the layout satisfies the cast.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'btnCancel' and method 'click'");
    target.btnCancel = Utils.castView(view, R.id.cancel_btn, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'");
    target.btnCommit = Utils.castView(view, R.id.commit_btn, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layun_action, "field 'layunBtn' and method 'click'");
    target.layunBtn = Utils.castView(view, R.id.btn_layun_action, "field 'layunBtn'", TextView.class);
    layunBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.huidanTime = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_cargo_huidan_time, "field 'huidanTime'", TextView.class);
    target.weituoNo = Utils.findRequiredViewAsType(source, R.id.bulletin_detail_weituo_no, "field 'weituoNo'", TextView.class);
    target.tuoyunNo = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_tuoyun_no, "field 'tuoyunNo'", TextView.class);
    target.ladingCoverView = Utils.findRequiredViewAsType(source, R.id.ll_lading_container, "field 'ladingCoverView'", LinearLayout.class);
    target.ladingNoText = Utils.findRequiredViewAsType(source, R.id.lading_No, "field 'ladingNoText'", TextView.class);
    target.ladingWeightText = Utils.findRequiredViewAsType(source, R.id.lading_weight, "field 'ladingWeightText'", TextView.class);
    // The lading image is the last view here that is both an activity field and a click source;
    // the ones after it are either fields only or listeners only.
    view = Utils.findRequiredView(source, R.id.user_lading_img, "field 'ladingImg' and method 'click'");
    target.ladingImg = Utils.castView(view, R.id.user_lading_img, "field 'ladingImg'", SimpleDraweeView.class);
    ladingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // viewReceiptWeight is bound as a RelativeLayout next to its TextView tvReceiptWeight; the
    // settlement, lose-weight and price-info rows below follow the same layout-plus-text pairing.
    target.viewReceiptWeight = Utils.findRequiredViewAsType(source, R.id.view_receiptWeight, "field 'viewReceiptWeight'", RelativeLayout.class);
    target.tvReceiptWeight = Utils.findRequiredViewAsType(source, R.id.tv_receiptWeight, "field 'tvReceiptWeight'", TextView.class);
    target.settlementRellay = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_settlement_rellay, "field 'settlementRellay'", RelativeLayout.class);
    target.loseWeightRellay = Utils.findRequiredViewAsType(source, R.id.delivery_order_detail_loseWeight_rellay, "field 'loseWeightRellay'", RelativeLayout.class);
    target.rlPriceInfo = Utils.findRequiredViewAsType(source, R.id.rl_price_info, "field 'rlPriceInfo'", RelativeLayout.class);
    target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
    target.tvStartWeight = Utils.findRequiredViewAsType(source, R.id.tv_startWeight, "field 'tvStartWeight'", TextView.class);
    // From here on the views only route taps. No activity field is assigned, so the description
    // mentions only the method, and unbind() has nothing on the activity to clear for them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bulletin_detail_call_btn2, "method 'click'");
    callBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bulletin_detail_call_btn1, "method 'click'");
    callBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set. A second call throws instead of silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below after the field has been
    // nulled.
    BulletinOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding drops its reference to the activity and any later unbind()
    // fails the check above.
    this.target = null;

    // Setting the activity's view fields to null lets the view tree be collected even if the
    // activity object lives on. Activity code that reads these fields after this point gets null.
    target.tvStartingPointArea = null;
    target.tvStartingPointCity = null;
    target.tvDensity = null;
    target.tvEndingPointArea = null;
    target.tvEndingPointCity = null;
    target.tvCreateDate = null;
    target.tvGoodType = null;
    target.tvLoadTime = null;
    target.tvContactName = null;
    target.tvStartAddress = null;
    target.tvReceiveName = null;
    target.tvEndAddress = null;
    target.tvRemark = null;
    target.tvPrice = null;
    target.tvOrderTips = null;
    target.tvOrderNo = null;
    target.rellayCancelRemark = null;
    target.startText = null;
    target.tvCancelRemark = null;
    target.rellayRejectRemark = null;
    target.tvRejectRemark = null;
    target.llAmountContainer = null;
    target.llBank = null;
    target.tvRealPrice = null;
    target.tvSumPrice = null;
    target.tvCarNo = null;
    target.tvDriver = null;
    target.tvCardNo = null;
    target.userSignImg = null;
    target.startReceiptImg = null;
    target.btnResign1 = null;
    target.btnResign2 = null;
    target.tvUploader = null;
    target.tvSettlement = null;
    target.tvOdd = null;
    target.tvLoseWeight = null;
    target.tvFixedFee = null;
    target.tvAmount1 = null;
    target.tvAmount2 = null;
    target.tvAmount3 = null;
    target.tvAmount4 = null;
    target.tvAmount5 = null;
    target.tvAmount1Remark = null;
    target.tvAmount2Remark = null;
    target.tvAmount3Remark = null;
    target.tvAmount4Remark = null;
    target.tvAmount5Remark = null;
    target.rlPayCycle = null;
    target.tvPayCycle = null;
    target.btnCancel = null;
    target.btnCommit = null;
    target.layunBtn = null;
    target.huidanTime = null;
    target.weituoNo = null;
    target.tuoyunNo = null;
    target.ladingCoverView = null;
    target.ladingNoText = null;
    target.ladingWeightText = null;
    target.ladingImg = null;
    target.viewReceiptWeight = null;
    target.tvReceiptWeight = null;
    target.settlementRellay = null;
    target.loseWeightRellay = null;
    target.rlPriceInfo = null;
    target.tvPriceInfo = null;
    target.tvStartWeight = null;

    // Each listener captures target, so detaching it keeps a surviving view from holding the
    // activity. The View field is set to null afterwards so this object holds no views either.
    tvStartAddressView.setOnClickListener(null);
    tvStartAddressView = null;
    tvEndAddressView.setOnClickListener(null);
    tvEndAddressView = null;
    userSignImgView.setOnClickListener(null);
    userSignImgView = null;
    startReceiptImgView.setOnClickListener(null);
    startReceiptImgView = null;
    btnResign1View.setOnClickListener(null);
    btnResign1View = null;
    btnResign2View.setOnClickListener(null);
    btnResign2View = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    layunBtnView.setOnClickListener(null);
    layunBtnView = null;
    ladingImgView.setOnClickListener(null);
    ladingImgView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    callBtn2View.setOnClickListener(null);
    callBtn2View = null;
    // Last of the thirteen listeners; after this line neither this object nor any of its listeners
    // refers to a view or to the activity.
    callBtn1View.setOnClickListener(null);
    callBtn1View = null;
  }
}
