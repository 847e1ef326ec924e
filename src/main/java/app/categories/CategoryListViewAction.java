/*
 * Loads a filtered, paged vendor list for a category screen when the presenter replays this action
 * on its view. The constructor captures every filter and paging value, and run passes them
 * unchanged into a VendorListSubscriber, which becomes the source of a Single. The Single gets its
 * schedulers from ExtensionsKt.applySchedulers, is subscribed with separate success and error
 * callbacks on the view, and its observer is added to the presenter's CompositeDisposable.
 */
package app.categories;

import com.app.foodmandu.feature.homeCategories.CategoryListPresenter;
import com.app.foodmandu.feature.homeCategories.CategoryListView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.google.gson.internal.ResultConsumer;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.repository.VendorListSubscriber;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

public final class CategoryListViewAction implements MvpBasePresenter.ViewAction<MvpView> {

    /**
     * The boxed filter fields may be null and are passed on as they are; no defaults are filled in
     * here.
     */
    public final Double maxPrice;
    public final Double minPrice;
    public final Integer categoryId;
    public final Integer sortType;
    public final Integer pageNumber;
    public final String query;
    public final int pageSize;
    public final boolean isFirst;
    public final boolean isRefresh;

    public final CategoryListPresenter presenter;

    public CategoryListViewAction(CategoryListPresenter presenter, Double minPrice, Double maxPrice, Integer categoryId, Integer sortType, Integer pageNumber, String query, int pageSize, boolean isFirst, boolean isRefresh) {
        this.presenter = presenter;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.categoryId = categoryId;
        this.sortType = sortType;
        this.pageNumber = pageNumber;
        this.query = query;
        this.pageSize = pageSize;
        this.isFirst = isFirst;
        this.isRefresh = isRefresh;
    }

    @Override // com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
    public void run(MvpView view) {
        CategoryListView categoryListView = (CategoryListView) view;
        // With no network, the progress indicator is hidden and no request is built, so no
        // callback runs for this call.
        if (!categoryListView.isNetworkAvailable()) {
            categoryListView.hideProgress();
            return;
        }
        CategoryListPresenter categoryListPresenter = this.presenter;
        // getClass() throws a NullPointerException here when the interactor's service is null,
        // which stops the action before any request is built.
        categoryListPresenter.interactor.service.getClass();
        VendorListSubscriber vendorListSubscriber = new VendorListSubscriber(minPrice, maxPrice, categoryId, sortType, pageNumber, query, pageSize, isFirst, isRefresh);
        Single single = ExtensionsKt.applySchedulers(new SingleCreate<>(vendorListSubscriber));
        if (single != null) {
            // CategoryListCallback mode 0 handles the success value and mode 1 the error; each is
            // wrapped by ResultConsumer with its own number.
            ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(
                    new ResultConsumer(new CategoryListCallback(categoryListView, 0), 17), new ResultConsumer(
                    new CategoryListCallback(categoryListView, 1), 18));
            single.subscribe(consumerSingleObserver);
            CompositeDisposable compositeDisposable = categoryListPresenter.compositeDisposable;
            // Without a CompositeDisposable the request still runs but is not tracked; an
            // already-disposed composite disposes the observer at once.
            if (compositeDisposable != null) {
                compositeDisposable.add(consumerSingleObserver);
            }
        }
    }
}
