/*
 * Turns a Retrofit Response into a signal on the stored SingleEmitter, acting as a Kotlin
 * Function1 callback that returns Unit. Both variants send a 503 to a_2.s with the "503" string
 * and other failures to BaseRepository.buildError. They differ on success: variant 0 emits the
 * list body, while any other variant passes the whole response to a_2.v. Any throwable, such as an
 * IOException from reading the error body, is rethrown unchanged through sneakyThrow.
 */
package app.cart.rx;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository;

import io.reactivex.SingleEmitter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class DirectionMapResponseHandler implements Function1 {
    // Selects which response callback this instance runs.
    public final int variant;
    public final SingleEmitter emitter;
    public final DirectionMapRepository repository;

    public DirectionMapResponseHandler(SingleEmitter emitter, DirectionMapRepository directionMapRepository, int variant) {
        this.variant = variant;
        this.emitter = emitter;
        this.repository = directionMapRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    Response response = (Response) obj;
                    // isSuccessful covers codes 200 to 299, so a 204 with no body still counts as
                    // a success here.
                    if (response.isSuccessful()) {
                        List list = (List) response.body();
                        if (list == null) {
                            // A null body becomes Kotlin's EmptyList, so a successful response in
                            // this case always emits a List, never null. Example: a 200 with no
                            // body emits an empty list.
                            list = EmptyList.INSTANCE;
                        }
                        this.emitter.onSuccess(list);
                    } else if (response.code() == 503) {
                        com.activeandroid.a_2.s("503", this.emitter);
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        // When there is no error body, buildError gets the status code and a null
                        // string.
                        this.emitter.onError(BaseRepository.buildError(response.code(), errorBody != null ? errorBody.string() : null));
                    }
                    return Unit.INSTANCE;
                default:
                    Response response2 = (Response) obj;
                    if (response2.isSuccessful()) {
                        // Unlike variant 0, no null-body substitution happens; the response goes
                        // to a_2.v as it is.
                        com.activeandroid.a_2.v(response2, this.emitter);
                    } else if (response2.code() == 503) {
                        com.activeandroid.a_2.s("503", this.emitter);
                    } else {
                        ResponseBody errorBody2 = response2.errorBody();
                        this.emitter.onError(BaseRepository.buildError(response2.code(), errorBody2 != null ? errorBody2.string() : null));
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // ResponseBody.string() can throw IOException, which Function1.invoke does not
            // declare. This catch lets it escape without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from ResponseBody.string()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // At the call site T is inferred as RuntimeException. The erased cast then throws the
        // original throwable itself, checked or not. The caller's throw keyword is never reached
        // but satisfies the compiler.
        throw (T) throwable;
    }
}
