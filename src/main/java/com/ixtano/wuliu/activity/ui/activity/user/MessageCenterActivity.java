/*
 * Lists the driver's messages from one request and then announces this on the EventBus. BindView
 * sets up the list and asks for page 1 of up to 50 messages under callback code 10.
 * responseSuccess appends the rows and posts a MessageEvent, so subscribers can update whatever
 * depends on the messages having been read.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.MessageEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.eventbus.MessageEvent;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.MessageListHolder;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * The driver's messages. Reading them marks them read, so a MessageEvent has the unread count
 * fetched again.
 */
public class MessageCenterActivity extends BaseActivity implements MyCallBackListener {
    /**
     * Rows of MessageEntity drawn by MessageListHolder; it starts empty and only grows, since
     * nothing here clears it.
     */
    private final FooterRecyclerAdapter<MessageEntity> adapter = new FooterRecyclerAdapter<>(R.layout.adapter_message_cell, MessageListHolder.class);

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    public void BindView(Bundle savedInstanceState) {
        RecyclerView list = findViewById(R.id.message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showLoadingDialog();
        // Only page 1 with size 50 is fetched; later messages are not requested here.
        CommonUtil.getService().getMessageList(1, 50).enqueue(new MyListCallback<>(10, this));
    }

    @Override
    public void responseSuccess(int code, ResponseEntity entity) {
        hideLoadingDialog();
        // Code 10 is the only request this screen makes, so the reply is cast to a list page
        // without checking the code; addAll ignores a null rows list.
        adapter.addAll(((ResponseListEntity<MessageEntity>) entity.results).rows);
        // Posted only after a successful load, so a failed request does not trigger it.
        EventBus.getDefault().post(new MessageEvent());
    }

    @Override
    public void responseFail(int code, String errorCode, String msg) {
        // On failure the list stays empty and the server's message is shown.
        hideLoadingDialog();
        ToastUtil.showToast(msg);
    }
}
