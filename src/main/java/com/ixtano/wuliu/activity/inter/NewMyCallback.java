package com.ixtano.wuliu.activity.inter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * For a Call whose body is a ResponseEntity: a success envelope (category "info", code "10000")
 * goes to responseSuccess, anything else, a failed HTTP status or a network error to
 * responseFail.
 */
public class NewMyCallback<T> implements Callback<T> {
    public static final String SUCCESS_CODE = "10000";

    protected final int code;
    protected final MyCallBackListener listener;

    public NewMyCallback(int code, MyCallBackListener listener) {
        this.code = code;
        this.listener = listener;
    }

    public static boolean isSuccess(ResponseEntity entity) {
        return entity != null && "info".equals(entity.category) && SUCCESS_CODE.equals(entity.code);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful() || response.body() == null) {
            listener.responseFail(code, String.valueOf(response.code()), "网络请求失败");
            return;
        }
        ResponseEntity entity = toEntity(response.body());
        if (isSuccess(entity)) {
            listener.responseSuccess(code, entity);
        } else {
            listener.responseFail(code, entity.code, entity.message);
        }
    }

    /**
     * The body as the listener gets it.
     */
    protected ResponseEntity toEntity(T body) {
        return (ResponseEntity) body;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A cancelled call was given up by its screen, which waits for nothing from it.
        if (call.isCanceled()) {
            return;
        }
        listener.responseFail(code, "-1", "网络连接失败");
    }
}
