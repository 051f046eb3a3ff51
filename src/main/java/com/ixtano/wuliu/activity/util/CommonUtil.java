/*
 * Builds the Retrofit ApiService whose OkHttp client adds shared headers to each request. It also
 * holds small helpers: leaving for the home screen, reading the version name, styling one part of
 * a joined string and placing a phone call. getService() creates a new Retrofit and OkHttp client
 * on every call.
 */
package com.ixtano.wuliu.activity.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.ApiService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.io.IOException;

public class CommonUtil {
    /**
     * Retrofit requires a base URL that ends in a slash, and service paths are resolved against
     * it.
     */
    public static final String BASE_URL = "https://api.freight.example/driver/";

    /**
     * Every request then carries the login token, the app's version, the push registration id and
     * the last saved position, read when the request is sent.
     */
    public static void addHeader(Retrofit.Builder builder) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                UserSp user = UserSp.sharedInstance();
                // version, latitude and longitude are sent even when no one is logged in.
                Request.Builder request = chain.request().newBuilder()
                        .header("version", getVersion(MyApplication.getInstance()))
                        .header("latitude", String.valueOf(user.Latitude))
                        .header("longitude", String.valueOf(user.Longitude));
                // token and registId are left out while empty, so a logged-out user sends no token
                // header.
                if (!StringUtil.isNullOrEmpty(user.token)) {
                    request.header("token", user.token);
                }
                if (!StringUtil.isNullOrEmpty(user.registId)) {
                    request.header("registId", user.registId);
                }
                return chain.proceed(request.build());
            }
        }).build();
        builder.client(client);
    }

    public static ApiService getService() {
        // The scalars converter comes first, so String bodies and results are handled as plain
        // text; Gson takes every other type.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        addHeader(builder);
        return builder.build().create(ApiService.class);
    }

    /**
     * type 1 sends the app to the background behind the home screen; any other type closes
     * activity.
     */
    public static void jumpToHome(Activity activity, int type) {
        if (type == 1) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(home);
        } else {
            activity.finish();
        }
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package cannot be found, an empty version is returned and is sent as the
            // version header.
            return "";
        }
    }

    /**
     * Joins parts; the part at index is drawn in colorRes at size times the normal size.
     */
    public static CharSequence getColorStr(int index, int colorRes, float size, String[] parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // Each span covers exactly its own part: with parts {"Total ", "3", " orders"} and
            // index 1, only "3", at offsets 6 to 7, gets the colour and size. An index outside the
            // array styles nothing.
            int start = builder.length();
            builder.append(parts[i]);
            if (i == index) {
                // EXCLUSIVE_EXCLUSIVE keeps the next appended part from taking on this style.
                builder.setSpan(new ForegroundColorSpan(LayoutUtil.getColor(colorRes)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(size), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Calls phone; without the call permission it asks for it (request code 5) instead.
     */
    public static void callNumber(String phone, Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in the activity's onRequestPermissionsResult with code 5; this
            // method does not place the call again by itself.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 5);
            return;
        }
        // ACTION_CALL dials at once instead of opening the dialer.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
