/*
 * Wraps server replies in a generic envelope, where results and data share the payload type T; the
 * one-argument constructor fills only results and leaves data null.
 */
package com.ixtano.wuliu.activity.db.entity;

import java.io.Serializable;

public class ResponseEntity<T> implements Serializable {
    public String code;
    public String message;
    public T results;
    public T data;
    public String category;
    public VersionEntity version;

    public ResponseEntity() {
    }

    public ResponseEntity(T results) {
        this.results = results;
    }
}
