/*
 * Two paged demand lists fetched through Retrofit: the newest demands and the user's own.
 */
package com.ixtano.wuliu.activity.inter;

import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.HomeDemandNewsEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Demand (货源) calls, on the same base URL as ApiService.
 */
public interface BulletinApiService {
    /**
     * Paging goes in the query; the results hold rows and a total.
     */
    @GET("demand/news")
    Call<ResponseEntity<HomeDemandNewsEntity>> demandNews(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * status filters the list as a string, while paging stays in the query.
     */
    @GET("demand/myList")
    Call<ResponseEntity<ResponseListEntity<DemandBulletinEntity>>> myDemandList(@Query("status") String status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
