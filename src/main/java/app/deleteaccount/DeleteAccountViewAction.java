/*
 * Presenter view action for the delete-account screen, branching on the actionType given at
 * construction. Code 0 runs a Single built from TaskDispatcher code 7 on the shared schedulers,
 * sends its outcome to ResultHandler codes 22 and 23, and does not use the view. Any other code
 * shows loading, gets a token and then the delete request from ActionDispatcher. Its result goes
 * to DeleteAccountCallback code 1 on success or code 2 on error, and the observer is tracked in
 * the presenter's CompositeDisposable.
 */
package app.deleteaccount;

import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountPresenter;
import com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount.DeleteAccountView;
import com.app.foodmandu.util.extensions.ExtensionsKt;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import adapters.LambdaAdapter;
import app.callbacks3.TaskDispatcher;
import app.callbacks4.ActionDispatcher;
import handlers.ResultHandler;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleFlatMap;

public final class DeleteAccountViewAction implements MvpBasePresenter.ViewAction<DeleteAccountView> {
    /**
     * 0 runs the view-independent task; any other value runs the delete request.
     */
    public final int actionType;

    public final DeleteAccountPresenter presenter;

    public DeleteAccountViewAction(DeleteAccountPresenter presenter,  int actionType) {
        this.actionType = actionType;
        this.presenter = presenter;
    }

    @Override
    public void run(DeleteAccountView view) {

        switch (actionType) {
            case 0: {
                TaskDispatcher subscribeSource = new TaskDispatcher(7);

                final Single single = ExtensionsKt.applySchedulers(new SingleCreate<>(subscribeSource));
                if (single != null) {
                    // ResultHandler codes pick the success (22) and error (23) reactions, and each
                    // is then wrapped to fit the observer's consumer types.
                    final ResultHandler onNext = new ResultHandler(22);
                    final ResultHandler onError = new ResultHandler(23);

                    TaskDispatcher successConsumer = new TaskDispatcher(onNext, 13);
                    final LambdaAdapter errorConsumer = new LambdaAdapter(onError, 11);

                    // This observer is not added to any CompositeDisposable, so the presenter
                    // cannot cancel it.
                    single.subscribe(new ConsumerSingleObserver<>(successConsumer, errorConsumer));
                }
                return;
            }
            default: {
                // Loading is shown before the token is requested; the callbacks below are the only
                // place that receive the outcome.
                view.showLoading();

                DeleteAccountPresenter presenter = this.presenter;
                SingleCreate tokenSingle = presenter.createSingle();
                LambdaAdapter requestMapper = new LambdaAdapter(new ActionDispatcher(presenter, 7), 8);

                // The token Single finishes first; only then is the request built by
                // ActionDispatcher started.
                final Single single = ExtensionsKt.applySchedulers(new SingleFlatMap<>(tokenSingle, requestMapper));
                if (single != null) {
                    LambdaAdapter onNext = new LambdaAdapter(new DeleteAccountCallback(view, 1), 9);
                    LambdaAdapter onError = new LambdaAdapter(new DeleteAccountCallback(view, 2), 10);

                    final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onNext, onError);
                    single.subscribe(observer);

                    CompositeDisposable disposable = presenter.compositeDisposable;
                    // Without a CompositeDisposable the request still runs but is not disposed
                    // with the presenter.
                    if (disposable != null) {
                        disposable.add(observer);
                    }

                }
                return;
            }
        }

    }
}
