/*
 * An uploaded file's id and url; both upload calls return it.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class GalleryEntity implements Serializable {
    public String id;
    public String url;
}
