/*
 * Mosby view action that starts one of three RxJava Single requests for the attached HomeView and
 * keeps its subscription. Kinds 0 and 1 take homeRepository from the presenter's homeUseCase and
 * wrap a LocalHomeSubscriber of the same kind in a SingleCreate. Any other kind uses a
 * TaskDispatcher source instead. Each branch passes its Single through applySchedulers, subscribes
 * a ConsumerSingleObserver whose success side is a HomeViewConsumer, and adds the observer to the
 * presenter's CompositeDisposable when that is not null.
 */
package app.home;

import com.app.foodmandu.feature.bottomNav.home.HomePresenter;
import com.app.foodmandu.feature.bottomNav.home.HomeView;
import com.app.foodmandu.feature.shared.repository.HomeRepository;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import app.callbacks3.TaskDispatcher;
import app.di.ConsumerWrapper;
import app.di.ModuleInitializer;
import app.repository.LocalHomeSubscriber;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

public final class HomePresenterViewAction implements MvpBasePresenter.ViewAction<MvpView> {
    public final int kind;
    public final HomePresenter presenter;


    public HomePresenterViewAction(HomePresenter presenter, int kind) {

        this.kind = kind;
        this.presenter = presenter;

    }

    // Builds the request for the given kind, subscribes it and keeps the subscription for disposal.
    @Override
    public final void run(MvpView view) {
        // The cast throws ClassCastException if the attached view is not a HomeView.
        HomeView homeView = (HomeView)view;
        HomePresenter presenter;
        HomeRepository repository;
        LocalHomeSubscriber subscriber;
        Single single;
        ConsumerSingleObserver observer;
        switch(this.kind) {
            case 0:
                presenter = this.presenter;
                repository = presenter.homeUseCase.homeRepository;
                // Calling getClass here means a null repository throws NullPointerException before
                // any request is built.
                repository.getClass();
                subscriber = new LocalHomeSubscriber(repository, 0);
                // SingleCreate delays the subscriber's work until subscription, so the repository
                // is not read until the subscribe call below.
                single = ExtensionsKt.applySchedulers(new SingleCreate(subscriber));
                // A null result from applySchedulers skips the subscription, so neither callback
                // ever runs.
                if(single != null) {
                    HomeViewConsumer successConsumer = new HomeViewConsumer(homeView, 4);
                    ConsumerWrapper onSuccess = new ConsumerWrapper(successConsumer, 20);
                    // For kinds 0 and 1, errors go to a ModuleInitializer and not to the view. The
                    // default branch sends its errors to a HomeViewConsumer.
                    ModuleInitializer errorHandler = new ModuleInitializer(12);
                    ConsumerWrapper onError = new ConsumerWrapper(errorHandler, 21);
                    observer = new ConsumerSingleObserver(onSuccess, onError);
                    single.subscribe(observer);
                    // Keeping the observer in the presenter's CompositeDisposable lets it be
                    // disposed along with the presenter's other subscriptions. When the field is
                    // null, the request runs without being tracked.
                    CompositeDisposable disposables = presenter.compositeDisposable;
                    if(disposables != null) {
                        disposables.add(observer);
                    }
                }
                break;
            case 1:
                presenter = this.presenter;
                repository = presenter.homeUseCase.homeRepository;
                repository.getClass();
                subscriber = new LocalHomeSubscriber(repository, 1);
                single = ExtensionsKt.applySchedulers(new SingleCreate(subscriber));
                if(single != null) {
                    HomeViewConsumer successConsumer = new HomeViewConsumer(homeView, 6);
                    ConsumerWrapper onSuccess = new ConsumerWrapper(successConsumer, 28);
                    ModuleInitializer errorHandler = new ModuleInitializer(15);
                    ConsumerWrapper onError = new ConsumerWrapper(errorHandler, 29);
                    observer = new ConsumerSingleObserver(onSuccess, onError);
                    single.subscribe(observer);
                    CompositeDisposable disposables = presenter.compositeDisposable;
                    if(disposables != null) {
                        disposables.add(observer);
                    }
                }
                break;
            default:
                presenter = this.presenter;
                // The repository is only dereferenced here as a null check. The TaskDispatcher
                // below never receives it.
                presenter.homeUseCase.homeRepository.getClass();
                TaskDispatcher dispatcher = new TaskDispatcher(3);
                single = ExtensionsKt.applySchedulers(new SingleCreate(dispatcher));
                if(single != null) {
                    HomeViewConsumer successConsumer = new HomeViewConsumer(homeView, 2);
                    ConsumerWrapper onSuccess = new ConsumerWrapper(successConsumer, 18);
                    HomeViewConsumer errorConsumer = new HomeViewConsumer(homeView, 3);
                    ConsumerWrapper onError = new ConsumerWrapper(errorConsumer, 19);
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
