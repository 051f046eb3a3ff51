/*
 * Connects MainActivity's annotated fields and click handler to a layout's views. The constructor
 * looks up each required view by id, casts it into its field, and gives the four tab buttons, the
 * scan button and the message button a debouncing listener that forwards to click. A separate
 * reference to each clickable view is kept, so unbind can remove its listener after clearing the
 * activity's fields. unbind works once; a second call throws.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View viewTab1;
    private View viewTab2;
    private View viewTab3;
    private View viewTab4;
    private View viewScan;
    private View viewMessage;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // The required-view lookups fail at once when an id is absent, and the description string
        // names the field or method in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_content_viewpager, "field 'viewPager'", NoScrollViewPager.class);
        target.btnTab1 = Utils.castView(Utils.findRequiredView(source, R.id.main_tab_btn1, "field 'btnTab1' and method 'click'"), R.id.main_tab_btn1, "field 'btnTab1'", ImageView.class);
        viewTab1 = target.btnTab1;
        // A DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not run click twice.
        target.btnTab1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.btnTab2 = Utils.castView(Utils.findRequiredView(source, R.id.main_tab_btn2, "field 'btnTab2' and method 'click'"), R.id.main_tab_btn2, "field 'btnTab2'", ImageView.class);
        viewTab2 = target.btnTab2;
        target.btnTab2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.btnTab3 = Utils.castView(Utils.findRequiredView(source, R.id.main_tab_btn3, "field 'btnTab3' and method 'click'"), R.id.main_tab_btn3, "field 'btnTab3'", ImageView.class);
        viewTab3 = target.btnTab3;
        target.btnTab3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.btnTab4 = Utils.castView(Utils.findRequiredView(source, R.id.main_tab_btn4, "field 'btnTab4' and method 'click'"), R.id.main_tab_btn4, "field 'btnTab4'", ImageView.class);
        viewTab4 = target.btnTab4;
        target.btnTab4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // vDot has no click handler and no cast, since its field is declared as a plain View.
        target.vDot = Utils.findRequiredView(source, R.id.v_dot, "field 'vDot'");
        viewScan = Utils.findRequiredView(source, R.id.main_tab_scan, "method 'click'");
        viewScan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        viewMessage = Utils.findRequiredView(source, R.id.btn_message, "method 'click'");
        viewMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later call fail the null check above
        // instead of running the cleanup again.
        this.target = null;

        target.viewPager = null;
        target.btnTab1 = null;
        target.btnTab2 = null;
        target.btnTab3 = null;
        target.btnTab4 = null;
        target.vDot = null;

        viewTab1.setOnClickListener(null);
        viewTab1 = null;
        viewTab2.setOnClickListener(null);
        viewTab2 = null;
        viewTab3.setOnClickListener(null);
        viewTab3 = null;
        viewTab4.setOnClickListener(null);
        viewTab4 = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
    }
}
