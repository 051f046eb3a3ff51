/*
 * Shows one of three order sections, each a server status filter, in a pull-to-refresh list that
 * loads pages of 10 and appends further pages on pull-up. Choosing a section, resuming and
 * receiving a RefreshMainEntity all go through setOrderIndex, which disables the chosen section's
 * view and restarts the refresh. The refresh clears the adapter and requests from the start.
 * Replies for request code 10 end both refresh states and append the rows.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshMainEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.UserBulletinListHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;

import de.greenrobot.event.EventBus;

/**
 * Page 0: the driver's orders in three sections (in progress, finished, cancelled), paged like
 * CommentListActivity.
 */
public class OrderFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, MyCallBackListener, View.OnClickListener {
    /**
     * Status filter for each section index: index 0 sends "90", 1 sends "96" and 2 sends "-1".
     */
    private static final String[] STATUS = {"90", "96", "-1"};
    private final FooterRecyclerAdapter<BulletinOrderEntity> adapter = new FooterRecyclerAdapter<>(R.layout.adapter_user_bulletin_cell, UserBulletinListHolder.class);
    private final int pageSize = 10;
    /**
     * The current section, 0 at first; it lives in the fragment, so it survives a view rebuild.
     */
    private int index;
    private View[] sections;
    private BGARefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        sections = new View[]{view.findViewById(R.id.order_section1), view.findViewById(R.id.order_section2), view.findViewById(R.id.order_section3)};
        for (View section : sections) {
            section.setOnClickListener(this);
        }
        RecyclerView list = view.findViewById(R.id.delivery_order_list_listview);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.delivery_order_list_refreshlayout);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        refreshLayout.setIsShowLoadingMoreView(true);
        // Registered with the view and unregistered in onDestroyView, so events arrive only while
        // the views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        setOrderIndex(index);
    }

    /**
     * Shows section index and reloads it.
     */
    public void setOrderIndex(int index) {
        // The index is stored before the null check, so a section chosen before onCreateView is
        // applied by the next onResume.
        this.index = index;
        if (sections == null) {
            return;
        }
        for (int i = 0; i < sections.length; i++) {
            // The current section's view is disabled, which marks it and stops repeat taps on it
            // from reloading.
            sections[i].setEnabled(i != index);
        }
        // Ending any running refresh first lets beginRefreshing start a new one, which runs
        // onBGARefreshLayoutBeginRefreshing.
        refreshLayout.endRefreshing();
        refreshLayout.beginRefreshing();
    }

    /**
     * EventBus calls this on the main thread for each RefreshMainEntity; it reloads the current
     * section.
     */
    public void onEventMainThread(RefreshMainEntity entity) {
        setOrderIndex(index);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < sections.length; i++) {
            if (sections[i] == v) {
                setOrderIndex(i);
            }
        }
    }

    private void loadData() {
        // The filter goes as a JSON string, for example {"status":"96"} for section 1, together
        // with the page index adapter.getPageIndex returns for pageSize.
        CommonUtil.getService().myOrderList("{\"status\":\"" + STATUS[index] + "\"}", adapter.getPageIndex(pageSize), pageSize).enqueue(new MyListCallback<>(10, this));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        adapter.clear();
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load.
        if (adapter.isLoadEnable) {
            loadData();
            return true;
        }
        return false;
    }

    @Override
    public void responseSuccess(int code, ResponseEntity entity) {
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
        ResponseListEntity<BulletinOrderEntity> list = (ResponseListEntity<BulletinOrderEntity>) entity.results;
        // A full page means more may follow. With 10 rows loading continues and with 7 rows it
        // stops; if the last page holds exactly 10, one more request comes back empty and turns it
        // off.
        adapter.isLoadEnable = list.rows.size() == pageSize;
        adapter.addAll(list.rows);
    }

    @Override
    public void responseFail(int code, String errorCode, String msg) {
        // A failure only stops the spinners; rows already loaded stay.
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }
}
