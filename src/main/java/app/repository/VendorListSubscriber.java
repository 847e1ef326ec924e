/*
 * Posts a vendor list query to the "Vendor/GetVendors1" endpoint each time the Single is
 * subscribed, building the parameters from the fields captured at construction. The response is
 * delivered through a VendorListResponseListener that holds the emitter, so this method emits
 * nothing itself. IsFavorite is sent as false on every call.
 */
package app.repository;

import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.feature.shared.repository.VendorListResponseListener;
import com.app.foodmandu.network.FoodManduRestClient;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import request.RestRequest;

public final class VendorListSubscriber implements SingleOnSubscribe {
    public final Double latitude;
    public final Double longitude;
    public final Integer pageNo;
    public final Integer pageSize;
    public final boolean ratingFilter;
    public final String searchBy;
    public final Integer sortBy;
    public final boolean showOpenOnly;
    public final int vendorLayoutCategoryId;

    public VendorListSubscriber(Double latitude, Double longitude, Integer pageNo, Integer pageSize, Integer sortBy, String searchBy, int vendorLayoutCategoryId, boolean showOpenOnly, boolean ratingFilter) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortBy = sortBy;
        this.searchBy = searchBy;
        this.vendorLayoutCategoryId = vendorLayoutCategoryId;
        this.showOpenOnly = showOpenOnly;
        this.ratingFilter = ratingFilter;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("IsFavorite", false);
        // latitude, longitude, pageNo, pageSize and sortBy are unboxed here, so a null in any of
        // them throws NullPointerException before the request is sent. Under Single.create, RxJava
        // routes an exception thrown from subscribe to the emitter's onError.
        requestParams.put("LocationLat", this.latitude.doubleValue());
        requestParams.put("LocationLng", this.longitude.doubleValue());
        requestParams.put("PageNo", this.pageNo.intValue());
        requestParams.put("PageSize", this.pageSize.intValue());
        requestParams.put("SortBy", this.sortBy.intValue());
        // searchBy is the only reference field passed without unboxing, so a null value reaches
        // RequestParams as it is.
        requestParams.put("search_by", this.searchBy);
        requestParams.put("VendorLayoutCategoryId", this.vendorLayoutCategoryId);
        requestParams.put("showOpenOnly", this.showOpenOnly);
        requestParams.put("ratingFilter", this.ratingFilter);
        VendorListResponseListener callback = new VendorListResponseListener(singleEmitter);
        // The request carries the parameters and the callback together, and the callback alone
        // decides what the emitter receives.
        FoodManduRestClient.send(new RestRequest(null, callback, requestParams, "Vendor/GetVendors1"));
    }
}
