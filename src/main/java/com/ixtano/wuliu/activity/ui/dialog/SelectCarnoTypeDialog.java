/*
 * Shows the plate prefixes in a grid and posts a tapped one on the default EventBus as a
 * CarNoTypeEntity. The dialog returns nothing itself and does not close on a tap.
 */
package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.eventbus.CarNoTypeEntity;

import de.greenrobot.event.EventBus;

/**
 * The plate's province prefixes; a tap posts the chosen one as CarNoTypeEntity.
 */
public class SelectCarnoTypeDialog extends Dialog {
    /**
     * The grid's adapter is built from this array, so a tapped position indexes it directly.
     */
    private static final String[] CAR_NO_TYPES = {"皖", "豫", "赣", "苏", "浙", "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "闽", "鲁",
            "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新", "台"};

    public SelectCarnoTypeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_select_carno_type);
        GridView grid = findViewById(R.id.carno_grid);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, CAR_NO_TYPES));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every subscriber for CarNoTypeEntity on the default bus receives the prefix.
                EventBus.getDefault().post(new CarNoTypeEntity(CAR_NO_TYPES[position]));
            }
        });
    }
}
