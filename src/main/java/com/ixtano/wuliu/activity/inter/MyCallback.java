package com.ixtano.wuliu.activity.inter;

import com.google.gson.Gson;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

/**
 * NewMyCallback whose results are turned into the given class when they are not of it yet (a raw
 * Call leaves them as maps; String.class gives their JSON text).
 */
public class MyCallback<T> extends NewMyCallback<T> {
    private final Class cls;

    public MyCallback(int code, MyCallBackListener listener, Class cls) {
        super(code, listener);
        this.cls = cls;
    }

    @Override
    protected ResponseEntity toEntity(T body) {
        ResponseEntity entity = (ResponseEntity) body;
        if (cls != null && entity.results != null && !cls.isInstance(entity.results)) {
            Gson gson = MyApplication.getInstance().getGson();
            entity.results = cls == String.class ? gson.toJson(entity.results) : gson.fromJson(gson.toJsonTree(entity.results), cls);
        }
        return entity;
    }
}
