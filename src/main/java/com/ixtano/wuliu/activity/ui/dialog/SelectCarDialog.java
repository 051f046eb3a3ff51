/*
 * Shows one single-choice row per car, labelled with its carNo in the same order as cars, and
 * returns the car whose row is checked.
 */
package com.ixtano.wuliu.activity.ui.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the driver's cars, the first one checked.
 */
public class SelectCarDialog extends BaseDialog {
    private final List<DriverCarEntity> cars;
    private final ListView listView;

    public SelectCarDialog(Context context, List<DriverCarEntity> cars) {
        super(context, R.layout.dialog_select_car);
        this.cars = cars;
        List<String> carNos = new ArrayList<>();
        for (DriverCarEntity car : cars) {
            carNos.add(car.carNo);
        }
        listView = findViewById(R.id.car_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, carNos));
        // The first row is checked in advance so a selection exists before any tap; cars is
        // expected to be non-empty.
        listView.setItemChecked(0, true);
    }

    public DriverCarEntity getSelectedItem() {
        // Rows and cars share indices, so the checked position indexes cars directly.
        return cars.get(listView.getCheckedItemPosition());
    }
}
