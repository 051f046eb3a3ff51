/*
 * Declares listing routes and, by route id, deleting one or marking it used. The list arrives as a
 * plain List, and every reply reaches a Retrofit callback.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import java.util.List;
import retrofit2.Callback;

public interface IUserRouteListModel {
    void getRouteList(Callback<ResponseEntity<List<RouteListEntity>>> cb);

    void deleteRoute(String id, Callback<ResponseEntity> cb);

    void routeSetUsed(String id, Callback<ResponseEntity> cb);
}
