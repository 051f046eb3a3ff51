package com.ixtano.wuliu.activity.inter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

/**
 * Receives the replies of the callbacks in this package; code is the request code the caller
 * gave the callback.
 */
public interface MyCallBackListener {
    void responseSuccess(int code, ResponseEntity entity);

    void responseFail(int code, String errorCode, String msg);
}
