/*
 * Uploads verification images and submits the verification data. The two upload methods turn a
 * local file path into a multipart request made of a "file" part and a fixed description part.
 * They send it through ApiService.uploadImage or ApiService.authUploadImage. requestCommitVerify
 * sends its data string through ApiService.requestAuth. Unlike requestCommitVerify, the upload
 * methods build Retrofit without CommonUtil.addHeader and without the scalars converter, so
 * whatever addHeader adds is absent from those requests.
 */
package com.ixtano.wuliu.activity.model;

import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.inter.ApiService;
import com.ixtano.wuliu.activity.model.modelInterface.IVerifyDriverDetail1Model;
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

public class VerifyDriverDetail1Model implements IVerifyDriverDetail1Model {
    @Override
    public void uploadImage(String filePath, Callback<ResponseEntity<GalleryEntity>> cb) {
        // build() is chained straight onto the builder, so CommonUtil.addHeader never sees this
        // builder; Gson is needed only to parse the response, since the multipart parts are sent
        // as they are.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //用于创建文件的请求的请求体
        File file = FileUtil.getFile(filePath);
        // RequestBody.create throws NullPointerException for a null file, so a path that
        // FileUtil.getFile cannot resolve fails here before any network call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "图片描述");
        ApiService service = retrofit.create(ApiService.class);
        Call<ResponseEntity<GalleryEntity>> call = service.uploadImage(description, body);
        call.enqueue(cb);
    }

    @Override
    public void authUploadImage(String filePath, Callback<ResponseEntity<GalleryEntity>> cb) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //用于创建文件的请求的请求体
        File file = FileUtil.getFile(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "图片描述");
        ApiService service = retrofit.create(ApiService.class);
        // This has the same multipart shape as uploadImage, with the "file" part and the fixed
        // description, but goes to ApiService.authUploadImage instead.
        Call<ResponseEntity<GalleryEntity>> call = service.authUploadImage(description, body);
        call.enqueue(cb);
    }

    @Override
    public void requestCommitVerify(String data, Callback<ResponseEntity<UserMessageCountEntitiy>> cb) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://logistics.example/driver/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        CommonUtil.addHeader(builder);
        Retrofit retrofit = builder.build();
        ApiService service = retrofit.create(ApiService.class);
        // The data string reaches ApiService.requestAuth unchanged, and Gson parses the reply
        // payload as UserMessageCountEntitiy.
        Call<ResponseEntity<UserMessageCountEntitiy>> call = service.requestAuth(data);
        call.enqueue(cb);
    }
}
