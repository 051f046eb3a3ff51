/*
 * Sends an order-acceptance request for an id and uploads an image file as a multipart form. Each
 * method uses a freshly built Retrofit client on the shared base URL, with CommonUtil.addHeader
 * applied before build(). sign goes through ApiService.orderAcceptance. uploadImage wraps the file
 * at filePath as a form part named "file", adds a fixed description part, and passes both to
 * ApiService.uploadImage.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IUserSignModel;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.FileUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UserSignModel implements IUserSignModel {
    @Override
    public void sign(String id, Callback<ResponseEntity> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity> call = service.orderAcceptance(id);
        call.enqueue(cb);
    }

    @Override
    public void uploadImage(String filePath, Callback<ResponseEntity<GalleryEntity>> cb) {
        // The request parts are okhttp RequestBody and MultipartBody.Part objects, which Retrofit
        // sends as they are, so only Gson is registered here, to parse the response.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        //用于创建文件的请求的请求体
        File file = FileUtil.getFile(filePath);
        // RequestBody.create rejects a null file with a NullPointerException, so a missing file
        // fails here before any request is made.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Every upload sends the same fixed text as its description part.
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "图片描述");
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<GalleryEntity>> call = service.uploadImage(description, body);
        call.enqueue(cb);
    }
}
