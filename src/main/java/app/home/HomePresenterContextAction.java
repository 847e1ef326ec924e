/*
 * Mosby view action that starts an RxJava Single when it is run against the attached HomeView. The
 * presenter's createSingle source is flat-mapped through a HomePresenterFunction, passed through
 * applySchedulers and subscribed with a ConsumerSingleObserver. The observer is added to the
 * presenter's CompositeDisposable when one exists. Kind 0 sends success to a HomeViewConsumer and
 * errors to a ContextErrorHandler built on the stored context. Every other kind sends success to a
 * MultiResponseCallback built from the context, presenter and view, and errors to another
 * HomeViewConsumer.
 */
package app.home;

import android.content.Context;

import com.app.foodmandu.feature.bottomNav.home.HomePresenter;
import com.app.foodmandu.feature.bottomNav.home.HomeView;
import com.app.foodmandu.mvpArch.feature.customLocation.MultiResponseCallback;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.di.ConsumerWrapper;
import app.error.ContextErrorHandler;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class HomePresenterContextAction implements MvpBasePresenter.ViewAction<MvpView> {
   public final Context context;
   public final int kind;
   public final HomePresenter presenter;

   public HomePresenterContextAction(HomePresenter presenter, Context context, int kind) {
      
      this.kind = kind;
      this.presenter = presenter;
      this.context = context;
   }

   // Chains the presenter's source into a second request, then subscribes with the kind's callbacks.
   @Override
   public final void run(MvpView view) {
      // The cast throws ClassCastException if the attached view is not a HomeView.
      HomeView homeView = (HomeView)view;
      HomePresenter presenter = this.presenter;
      // A new source is made on each run, before the branch, and it stays idle until the subscribe
      // call.
      SingleCreate source = presenter.createSingle();
      HomePresenterFunction function;
      FlatMapMapper mapper;
      SingleFlatMap flatMap;
      Single single;
      ConsumerSingleObserver observer;
      switch(this.kind) {
      case 0:
         function = new HomePresenterFunction(presenter, 2);
         mapper = new FlatMapMapper(function, 3);
         flatMap = new SingleFlatMap(source, mapper);
         single = ExtensionsKt.applySchedulers(flatMap);
         // If applySchedulers returns null, nothing is subscribed and the run ends without calling
         // either callback.
         if(single != null) {
            HomeViewConsumer successConsumer = new HomeViewConsumer(homeView, 7);
            FlatMapMapper onSuccess = new FlatMapMapper(successConsumer, 4);
            ContextErrorHandler errorHandler = new ContextErrorHandler(this.context, 1);
            FlatMapMapper onError = new FlatMapMapper(errorHandler, 5);
            observer = new ConsumerSingleObserver(onSuccess, onError);
            single.subscribe(observer);
            CompositeDisposable disposables = presenter.compositeDisposable;
            // With no CompositeDisposable the request still runs, but nothing keeps its observer
            // for later disposal.
            if(disposables != null) {
               disposables.add(observer);
            }
         }
         break;
      default:
         function = new HomePresenterFunction(presenter, 3);
         mapper = new FlatMapMapper(function, 6);
         flatMap = new SingleFlatMap(source, mapper);
         single = ExtensionsKt.applySchedulers(flatMap);
         if(single != null) {
            MultiResponseCallback callback = new MultiResponseCallback(this.context, 25, presenter, homeView);
            ConsumerWrapper onSuccess = new ConsumerWrapper(callback, 13);
            HomeViewConsumer errorConsumer = new HomeViewConsumer(homeView, 0);
            ConsumerWrapper onError = new ConsumerWrapper(errorConsumer, 14);
            observer = new ConsumerSingleObserver(onSuccess, onError);
            single.subscribe(observer);
            CompositeDisposable disposables = presenter.compositeDisposable;
            if(disposables != null) {
               disposables.add(observer);
            }
         }
      }

   }
}
