/*
 * Each time the page resumes it requests the first 20 demand news and replaces the list's rows
 * with the result. DemandListHolder handles a tap on a row. A failed request leaves the previous
 * rows on screen.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.HomeDemandNewsEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.model.HomeFragmentModel;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.DemandListHolder;

/**
 * Page 1: the latest demands; a row opens the demand.
 */
public class HomeFragment extends Fragment implements MyCallBackListener {
    /**
     * The adapter is created with the fragment, not the view, so its rows survive a view rebuild
     * until the next successful load.
     */
    private final FooterRecyclerAdapter<DemandBulletinEntity> adapter = new FooterRecyclerAdapter<>(R.layout.adapter_demand_cell, DemandListHolder.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView list = view.findViewById(R.id.home_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 with 20 rows; 10 is the only request code used, so responseSuccess does not check
        // it.
        new HomeFragmentModel().getDemandNews(1, 20, new NewMyCallback<ResponseEntity<HomeDemandNewsEntity>>(10, this));
    }

    @Override
    public void responseSuccess(int code, ResponseEntity entity) {
        // The list is cleared before adding, so repeated resumes do not stack duplicate rows.
        adapter.clear();
        adapter.addAll(((HomeDemandNewsEntity) entity.results).rows);
    }

    @Override
    public void responseFail(int code, String errorCode, String msg) {
    }
}
