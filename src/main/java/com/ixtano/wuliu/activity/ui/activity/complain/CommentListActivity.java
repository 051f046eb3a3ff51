/*
 * Shows three paged lists in one RecyclerView, chosen by tabs. showTab disables the chosen tab's
 * button, swaps in a fresh adapter for that tab's cell type, cancels the pending request and
 * starts a refresh. The refresh layout's delegate callbacks then call loadData, which picks the
 * service call from the current index. Replies arrive in responseSuccess under code 10 for the
 * first two tabs and 11 for the third. A posted BulletinOrderEntity event switches to the third
 * tab.
 */
package com.ixtano.wuliu.activity.ui.activity.complain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.CommentBulletinListHolder;
import com.ixtano.wuliu.activity.ui.holder.CommentListHolder;
import com.ixtano.wuliu.activity.ui.holder.ComplaintListHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public class CommentListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,MyCallBackListener {
    @BindView(R.id.delivery_order_list_refreshlayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.delivery_order_list_listview)
    public RecyclerView lvOrderList;                      //RecyclerView视图
    private FooterRecyclerAdapter adapter;                  //RecyclerView适配器
    /**
     * Rows requested per page; also given to adapter.getPageIndex to work out which page to ask
     * for.
     */
    private int pageSize = 10;
    @BindView(R.id.order_section1)
    TextView orderSection1;
    @BindView(R.id.order_section2)
    TextView orderSection2;
    @BindView(R.id.order_section3)
    TextView orderSection3;
    /**
     * Tab shown when the screen opens, 0 unless set before BindView runs.
     */
    public int initIndex = 0;
    /**
     * Tab currently loading. loadData reads it, so it must be set before a refresh begins.
     */
    private int index;
    /**
     * The list request under way, cancelled when another tab is shown.
     */
    private Call<?> call;

    @Override
    public int getContentLayout() {
        return R.layout.activity_comment_list;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in BindView so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        lvOrderList.setLayoutManager(layoutManager);
        refreshLayout.setDelegate(this);

        // With both the refresh header and the load-more footer enabled, pulling down reloads the
        // list and reaching the end asks for the next page through the delegate methods.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(true);
        adapter = new FooterRecyclerAdapter<>(R.layout.adapter_complaint_cell, ComplaintListHolder.class);
        lvOrderList.setAdapter(adapter);
        showTab(initIndex);
        refreshLayout.beginRefreshing();
    }
    /**
     * EventBus calls this for each posted BulletinOrderEntity by its method name. The event's
     * contents are not read; it only switches to the third tab and reloads it.
     */
    public void onEvent(BulletinOrderEntity event) {
        showTab(2);
    }

    /**
     * Each case stores its Call in call before enqueueing, so showTab can cancel it. Cases 0 and 1
     * report under code 10; any other index queries myOrderList with a fixed status filter and
     * reports under 11. The page number comes from the current adapter, so paging state lives
     * there.
     */
    private void loadData(){
        switch (index){
            case 0:
                (call = CommonUtil.getService().evaluateList(adapter.getPageIndex(pageSize),pageSize)).enqueue(new MyListCallback<>(10,this));
                break;
            case 1:
                (call = CommonUtil.getService().evaluatePublishList(adapter.getPageIndex(pageSize),pageSize)).enqueue(new MyListCallback<>(10,this));
                break;
            default:
                (call = CommonUtil.getService().myOrderList("{\"status\":\"96\"}",adapter.getPageIndex(pageSize),pageSize)).enqueue(new MyListCallback<>(11,this));
                break;
        }
    }
    /**
     * Each tab gets a new adapter with its own cell layout, so rows of different tabs never mix
     * and paging starts from an empty adapter. The selected tab's section is disabled. The
     * previous tab's request is cancelled and its refresh ended, so the new tab loads at once.
     */
    public void showTab(int index){
        orderSection1.setEnabled(!(index == 0));
        orderSection2.setEnabled(!(index == 1));
        orderSection3.setEnabled(!(index == 2));
        // Stored before the refresh starts, because the refresh callback reads index to choose the
        // request.
        this.index = index;
        if(index == 2){
            adapter = new FooterRecyclerAdapter<>(R.layout.adapter_comment_bulltin_cell, CommentBulletinListHolder.class);
        }else{
            adapter = new FooterRecyclerAdapter<>(R.layout.adapter_comment_cell, CommentListHolder.class);
        }
        lvOrderList.setAdapter(adapter);
        if (call != null) {
            call.cancel();
        }
        refreshLayout.endRefreshing();
        refreshLayout.beginRefreshing();
    }

    @OnClick({R.id.back_btn,R.id.order_section1,R.id.order_section2,R.id.order_section3})
    public void click(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.order_section1:
                showTab(0);
                break;
            case R.id.order_section2:
                showTab(1);
                break;
            case R.id.order_section3:
                showTab(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh empties the current adapter before requesting again, so the page index starts
        // over.
        adapter.clear();
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // isLoadEnable turns false once a page comes back empty, and returning false then tells
        // the layout there is nothing more to load. For example, a page of 10 rows keeps loading
        // enabled, while a page of 0 rows disables it for this adapter.
        if (adapter.isLoadEnable) {
            loadData();
            return true;
        }else{
            return false;
        }
    }
    /**
     * No presenter; requests go straight to the service from loadData.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void responseSuccess(int requestCode, ResponseEntity data) {
        // Both codes are handled alike: stop both spinners, append the rows to whichever adapter
        // is current, and keep load-more enabled only while the page had rows.
        if(requestCode == 10){
            refreshLayout.endLoadingMore();
            refreshLayout.endRefreshing();
            ResponseListEntity entity = (ResponseListEntity) data.results;
            adapter.isLoadEnable = entity.rows.size() > 0;
            adapter.addAll(entity.rows);
        }if(requestCode == 11){
            refreshLayout.endLoadingMore();
            refreshLayout.endRefreshing();
            ResponseListEntity entity = (ResponseListEntity) data.results;
            adapter.isLoadEnable = entity.rows.size() > 0;
            adapter.addAll(entity.rows);
        }
    }

    @Override
    public void responseFail(int requestCode, String msgCode, String msg) {
        // A failed request only stops the spinners; rows already shown stay.
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }
}
