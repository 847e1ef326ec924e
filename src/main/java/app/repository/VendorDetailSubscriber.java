/*
 * Fetches details for one vendor id when a Single built from this object is subscribed, by one of
 * two routes chosen by the constructor that ran. Mode 0 enqueues an ApiRequestTask tagged with the
 * vendor id. Mode 1 executes a RestRequest to vendor/GetVendorDetail with the id as the VendorId
 * parameter. Both routes hand the emitter to a response handler.
 */
package app.repository;

import android.content.Context;

import com.app.foodmandu.apiInterface.RequestParams;
import com.app.foodmandu.feature.shared.repository.TaggedRequestResponseHandler;
import com.app.foodmandu.feature.shared.repository.VendorDetailResponseListener;
import com.app.foodmandu.network.FoodManduRestClient;

import app.network.ApiRequestTask;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import request.RestRequest;

public final class VendorDetailSubscriber implements SingleOnSubscribe {
    public final int mode;
    public final Context context;
    public final String vendorId;

    /**
     * Parameter order picks the mode: Context first gives mode 0, vendor id first gives mode 1.
     */
    public VendorDetailSubscriber(Context context, String vendorId) {
        this.mode = 0;
        this.context = context;
        this.vendorId = vendorId;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        int i = this.mode;
        switch (i) {
            case 0:
                TaggedRequestResponseHandler callback = new TaggedRequestResponseHandler(
                        singleEmitter);
                Context context = this.context;
                String tag = this.vendorId;
                FoodManduRestClient.enqueue(new ApiRequestTask(tag, callback, context, 1));
                return;
            default:
                // Reached only in mode 1, since the two constructors set only 0 or 1.
                RequestParams params = new RequestParams();
                params.put("VendorId", this.vendorId);
                VendorDetailResponseListener callback2 = new VendorDetailResponseListener(
                        singleEmitter);
                FoodManduRestClient.execute(new RestRequest(this.context, callback2, params, "vendor/GetVendorDetail"));
        }
    }

    public VendorDetailSubscriber(String vendorId, Context context) {
        this.mode = 1;
        this.vendorId = vendorId;
        this.context = context;
    }
}
