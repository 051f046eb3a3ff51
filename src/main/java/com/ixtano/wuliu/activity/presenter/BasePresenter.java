package com.ixtano.wuliu.activity.presenter;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A presenter works for the view BaseActivity attaches.
 */
public abstract class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * A callback that hands the reply's envelope, or null on a failure, to onResult while a view
     * is attached.
     */
    protected <T extends ResponseEntity> Callback<T> reply(final OnReply<T> onResult) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (mView != null) {
                    onResult.onReply(response.body());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (mView != null) {
                    onResult.onReply(null);
                }
            }
        };
    }

    protected interface OnReply<T> {
        void onReply(T entity);
    }
}
