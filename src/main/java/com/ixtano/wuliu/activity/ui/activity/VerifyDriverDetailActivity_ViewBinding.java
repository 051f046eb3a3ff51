/*
 * Looks up each required view in the source view, casts it to its declared type and stores it on
 * the activity. Every view that gets a listener is also kept in a field here, so unbind can detach
 * listeners after the activity's fields are cleared. unbind may run only once per binding; a
 * second call throws.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtano.wuliu.activity.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds VerifyDriverDetailActivity's views and routes its ten clickable views to click(). Every id
 * must exist in the layout, or the findRequired calls throw.
 */
public class VerifyDriverDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private VerifyDriverDetailActivity target;

    /**
     * Views with listeners are held separately so unbind can still reach them once the activity's
     * fields are null. Back and btn_genius have no field on the activity at all.
     */
    private View viewBtnCarNoType;
    private View viewIvUserIcon;
    private View viewIvCard1;
    private View viewIvCard6;
    private View viewIvCard3;
    private View viewIvCard4;
    private View viewIvCard5;
    private View viewBtnCommit;
    private View viewBack;
    private View viewGenius;

    public VerifyDriverDetailActivity_ViewBinding(VerifyDriverDetailActivity target) {
        // Binding to the window's decor view lets the ids be found anywhere in the activity's
        // content, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call back into it.
     */
    public VerifyDriverDetailActivity_ViewBinding(final VerifyDriverDetailActivity target, View source) {
        this.target = target;

        // Beyond the id existing, the view must be of the declared class, since a wrong type also
        // throws with the field named.
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.verify_driver_detail_name, "field 'etUserName'", EditText.class);
        // For a view that is both a field and a click target, lookup and cast are done in two
        // steps, so a missing view's error names both the field and the click method.
        target.btnCarNoType = Utils.castView(Utils.findRequiredView(source, R.id.verify_driver_detail_carno_type, "field 'btnCarNoType' and method 'click'"), R.id.verify_driver_detail_carno_type, "field 'btnCarNoType'", TextView.class);
        viewBtnCarNoType = target.btnCarNoType;
        // Butterknife's DebouncingOnClickListener shares one enabled flag across all its
        // listeners, so a click on any bound view right after another is ignored until the
        // re-enable posted to the main thread runs.
        viewBtnCarNoType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same click, which must tell the views apart by
                // v's id.
                target.click(v);
            }
        });
        target.etCarNo = Utils.findRequiredViewAsType(source, R.id.verify_driver_detail_car_id, "field 'etCarNo'", EditText.class);
        target.ivUserIcon = Utils.castView(Utils.findRequiredView(source, R.id.verify_driver_detail_icon, "field 'ivUserIcon' and method 'click'"), R.id.verify_driver_detail_icon, "field 'ivUserIcon'", SimpleDraweeView.class);
        viewIvUserIcon = target.ivUserIcon;
        viewIvUserIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // ivCard1's id uses the verify_user_detail prefix and ivCard6's is
        // verify_qualification_certificate_image, so ids do not follow field names; keep each pair
        // when editing either side.
        target.ivCard1 = Utils.castView(Utils.findRequiredView(source, R.id.verify_user_detail_card1_image, "field 'ivCard1' and method 'click'"), R.id.verify_user_detail_card1_image, "field 'ivCard1'", SimpleDraweeView.class);
        viewIvCard1 = target.ivCard1;
        viewIvCard1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.ivCard6 = Utils.castView(Utils.findRequiredView(source, R.id.verify_qualification_certificate_image, "field 'ivCard6' and method 'click'"), R.id.verify_qualification_certificate_image, "field 'ivCard6'", SimpleDraweeView.class);
        viewIvCard6 = target.ivCard6;
        viewIvCard6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.ivCard3 = Utils.castView(Utils.findRequiredView(source, R.id.verify_user_detail_card3_image, "field 'ivCard3' and method 'click'"), R.id.verify_user_detail_card3_image, "field 'ivCard3'", SimpleDraweeView.class);
        viewIvCard3 = target.ivCard3;
        viewIvCard3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.ivCard4 = Utils.castView(Utils.findRequiredView(source, R.id.verify_user_detail_card4_image, "field 'ivCard4' and method 'click'"), R.id.verify_user_detail_card4_image, "field 'ivCard4'", SimpleDraweeView.class);
        viewIvCard4 = target.ivCard4;
        viewIvCard4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.ivCard5 = Utils.castView(Utils.findRequiredView(source, R.id.verify_user_detail_card5_image, "field 'ivCard5' and method 'click'"), R.id.verify_user_detail_card5_image, "field 'ivCard5'", SimpleDraweeView.class);
        viewIvCard5 = target.ivCard5;
        viewIvCard5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.btnCommit = Utils.castView(Utils.findRequiredView(source, R.id.commit_btn, "field 'btnCommit' and method 'click'"), R.id.commit_btn, "field 'btnCommit'", TextView.class);
        viewBtnCommit = target.btnCommit;
        viewBtnCommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // From here the views are only stored, with no listener, so unbind has only their fields
        // to clear.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvCard6Failed = Utils.findRequiredViewAsType(source, R.id.verify_qualification_certificate_text, "field 'tvCard6Failed'", TextView.class);
        target.tvCard1Failed = Utils.findRequiredViewAsType(source, R.id.verify_driver_detail_card1_failed_text, "field 'tvCard1Failed'", TextView.class);
        target.tvCard3Failed = Utils.findRequiredViewAsType(source, R.id.verify_driver_detail_card3_failed_text, "field 'tvCard3Failed'", TextView.class);
        target.tvCard4Failed = Utils.findRequiredViewAsType(source, R.id.verify_driver_detail_card4_failed_text, "field 'tvCard4Failed'", TextView.class);
        target.tvCard5Failed = Utils.findRequiredViewAsType(source, R.id.verify_driver_detail_card5_failed_text, "field 'tvCard5Failed'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // back_btn and btn_genius are bound for clicks only; the activity keeps no field for them.
        viewBack = Utils.findRequiredView(source, R.id.back_btn, "method 'click'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        viewGenius = Utils.findRequiredView(source, R.id.btn_genius, "method 'click'");
        viewGenius.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyDriverDetailActivity target = this.target;
        // The cleared target doubles as the once-only flag, so a second unbind throws instead of
        // failing on null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so the destroyed view
        // tree is not held through them.
        target.etUserName = null;
        target.btnCarNoType = null;
        target.etCarNo = null;
        target.ivUserIcon = null;
        target.ivCard1 = null;
        target.ivCard6 = null;
        target.ivCard3 = null;
        target.ivCard4 = null;
        target.ivCard5 = null;
        target.btnCommit = null;
        target.scrollView = null;
        target.tvCard6Failed = null;
        target.tvCard1Failed = null;
        target.tvCard3Failed = null;
        target.tvCard4Failed = null;
        target.tvCard5Failed = null;
        target.tvRemark = null;

        // Removing each listener breaks the link from the view to this binding and its target; the
        // saved view references make this possible after the fields above are already null.
        viewBtnCarNoType.setOnClickListener(null);
        viewBtnCarNoType = null;
        viewIvUserIcon.setOnClickListener(null);
        viewIvUserIcon = null;
        viewIvCard1.setOnClickListener(null);
        viewIvCard1 = null;
        viewIvCard6.setOnClickListener(null);
        viewIvCard6 = null;
        viewIvCard3.setOnClickListener(null);
        viewIvCard3 = null;
        viewIvCard4.setOnClickListener(null);
        viewIvCard4 = null;
        viewIvCard5.setOnClickListener(null);
        viewIvCard5 = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewGenius.setOnClickListener(null);
        viewGenius = null;
    }
}
