/*
 * Creates a Single that fetches one page of a store's products and passes the outcome to a
 * SingleEmitter. On subscription it serialises the products list to JSON as the request body and
 * calls the repository's API. It then attaches success and error consumers and registers the
 * observer in disposables, so disposing that container cancels the request.
 */
package app.repository

import com.app.foodmandu.apiInterface.FoodmanduApiInterface
import com.app.foodmandu.feature.shared.repository.StoreRepository
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.util.extensions.applySchedulers
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import retrofit2.Response

// Requests the store's products and hands the response or the error to the emitter.
class StoreProductFetcher(
    val products: List<*>?,
    val repository: StoreRepository,
    val cityId: String?,
    val page: Int?,
    val sortBy: String?,
    val pageSize: Int?,
    val query: String?,
    val forceRefresh: Boolean,
    val disposables: CompositeDisposable?
) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Gson turns a null products list into the JSON text null, so the body itself is never a
        // Kotlin null.
        val body = Gson().toJson(this.products)
        val apiInterface: FoodmanduApiInterface? = this.repository.api
        val data: Single<Response<StoreProductResponse>>? = if (apiInterface != null) {
            apiInterface.getStoreProduct(this.cityId, this.page, this.sortBy, this.pageSize, this.query, body, this.forceRefresh)
        } else {
            null
        }
        val single = applySchedulers(data)
        // With no API instance, or if applySchedulers yields null, nothing is subscribed and this
        // method sends no signal to the emitter.
        if (single != null) {
            val observer = ConsumerSingleObserver(
                CallbackConsumer(StoreResponseHandler(emitter, this.repository, 0), 24),
                CallbackConsumer(EmitterErrorHandler(emitter, 20), 25)
            )
            single.subscribe(observer)
            this.disposables?.add(observer)
        }
    }
}
