/*
 * Loads a picture into a Fresco view from a URL string.
 */
package com.ixtano.wuliu.activity.util.fresco;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtil {

    public static void loadUrl(String url, SimpleDraweeView view) {
        view.setImageURI(Uri.parse(url));
    }
}
