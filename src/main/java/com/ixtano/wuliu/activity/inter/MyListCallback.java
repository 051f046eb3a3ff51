package com.ixtano.wuliu.activity.inter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

/**
 * NewMyCallback for a Call whose body may also be a bare list (ResponseListEntity): such a body is
 * a success, handed on as the results of a new ResponseEntity.
 */
public class MyListCallback<T> extends NewMyCallback<T> {

    public MyListCallback(int code, MyCallBackListener listener) {
        super(code, listener);
    }

    @Override
    protected ResponseEntity toEntity(T body) {
        if (body instanceof ResponseEntity) {
            return (ResponseEntity) body;
        }
        ResponseEntity entity = new ResponseEntity(body);
        entity.category = "info";
        entity.code = SUCCESS_CODE;
        return entity;
    }
}
