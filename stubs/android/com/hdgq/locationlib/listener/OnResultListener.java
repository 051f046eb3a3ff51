/*
 * Stand-in for the national freight platform's SDK listener (see LocationOpenApi).
 */
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnResultListener {
    void onSuccess(List<ShippingNoteInfo> shippingNotes);

    void onFailure(String errorCode, String errorMsg);
}
