/*
 * On every resume it asks SearchShopModel for the first 20 shops with a default-constructed
 * ShopFilterEntity and replaces the list with the result. A failure leaves the old rows and shows
 * the failure message as a toast.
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
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.ShopDetailEntity;
import com.ixtano.wuliu.activity.db.entity.ShopFilterEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.NewMyCallback;
import com.ixtano.wuliu.activity.model.SearchShopModel;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.ShopListHolder;
import com.ixtano.wuliu.activity.util.ToastUtil;

/**
 * Page 2: the shops.
 */
public class ShopFragment extends Fragment implements MyCallBackListener {
    /**
     * The adapter lives as long as the fragment, so a rebuilt view shows the last loaded shops
     * until the new answer arrives.
     */
    private final FooterRecyclerAdapter<ShopDetailEntity> adapter = new FooterRecyclerAdapter<>(R.layout.adapter_shop_cell, ShopListHolder.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        RecyclerView list = view.findViewById(R.id.shop_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 10 is the only request code sent, so the callbacks do not check it.
        new SearchShopModel().getShopList(1, 20, new ShopFilterEntity(), new NewMyCallback<ResponseEntity<ResponseListEntity<ShopDetailEntity>>>(10, this));
    }

    @Override
    public void responseSuccess(int code, ResponseEntity entity) {
        // Clearing first keeps repeated resumes from appending the same shops twice.
        adapter.clear();
        adapter.addAll(((ResponseListEntity<ShopDetailEntity>) entity.results).rows);
    }

    @Override
    public void responseFail(int code, String errorCode, String msg) {
        // msg comes straight from the failure callback and is passed to ToastUtil unchanged.
        ToastUtil.showToast(msg);
    }
}
