/*
 * Event bus message carrying one url string, set by its constructor.
 */
package com.ixtano.wuliu.activity.db.eventbus;

public class WebViewEntity {
    public String url;

    public WebViewEntity(String url) {
        this.url = url;
    }
}
