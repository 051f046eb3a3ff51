/*
 * Contract for loading the home screen. Each method starts one request and reports through the
 * Retrofit Callback it is given, so results arrive asynchronously and in no fixed order. The order
 * and demand news lists take pageNum and pageSize; the route, message count and driver methods
 * take none. getUserOrderList and userDemandList take no paging arguments, so the implementation
 * picks the page.
 */
package com.ixtano.wuliu.activity.model.modelInterface;

import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.HomeDemandNewsEntity;
import com.ixtano.wuliu.activity.db.entity.HomeOrderListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import java.util.List;
import retrofit2.Callback;

public interface IHomeFragmentModel {
    void getOrderList(int pageNum, int pageSize, Callback<ResponseEntity<HomeOrderListEntity>> callback);

    void getDemandNews(int pageNum, int pageSize, Callback<ResponseEntity<HomeDemandNewsEntity>> callback);

    void getRouteList(Callback<ResponseEntity<List<RouteListEntity>>> callback);

    void getMessageCount(Callback<ResponseEntity<UserMessageCountEntitiy>> callback);

    void getDriverInfo(Callback<ResponseEntity<DriverInfoEntity>> callback);

    /**
     * The callback type matches ApiService.getUserOrderList, so that call's reply can be handed to
     * it directly.
     */
    void getUserOrderList(String userId, Callback<ResponseEntity<ResponseListEntity<DeliveryOrderEntity>>> callback);

    void userDemandList(Callback<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> callback);
}
