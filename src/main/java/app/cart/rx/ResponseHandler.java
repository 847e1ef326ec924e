/*
 * Completes a SingleEmitter from a Retrofit Response. Kind 0 expects a list body and emits it.
 * Other kinds hand a successful response, with the emitter, to a_2.v. In both branches a 503
 * status goes to a_2.s with the text "503". Any other failure becomes an onError built by
 * BaseRepository.buildError from the status code and the error body text.
 */
package app.cart.rx;

import com.activeandroid.a_2;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.mvpArch.feature.repository.VoucherVaultRepository;

import io.reactivex.SingleEmitter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ResponseHandler implements Function1 {

    public final int kind;
    public final SingleEmitter emitter;
    public final VoucherVaultRepository repository;

    public ResponseHandler(SingleEmitter singleEmitter, VoucherVaultRepository voucherVaultRepository, int kind) {
        this.kind = kind;
        this.emitter = singleEmitter;
        this.repository = voucherVaultRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any throwable from the branches, including an IOException from reading the error body,
        // is rethrown as it is rather than wrapped.
        try {
            switch (this.kind) {
                case 0:
                    Response response = (Response) obj;
                    List list = (List) response.body();
                    SingleEmitter singleEmitter = this.emitter;
                    // A successful response with a null body is not treated as success here. For
                    // example, status 200 with no body is not 503, so it reaches the error branch
                    // and buildError receives 200 and the error body's text or null.
                    if (response.isSuccessful() && response.body() != null) {
                        singleEmitter.onSuccess(list == null ? EmptyList.INSTANCE : list);
                    } else if (response.code() == 503) {
                        a_2.s("503", singleEmitter);
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        // When errorBody is null, buildError receives null text instead of a
                        // message.
                        singleEmitter.onError(BaseRepository.buildError(Integer.valueOf(response.code()), errorBody != null ? errorBody.string() : null));
                    }
                    return Unit.INSTANCE;
                default:
                    Response response2 = (Response) obj;
                    SingleEmitter singleEmitter2 = this.emitter;
                    // Unlike kind 0, this branch does not check the body before handing the
                    // response on.
                    if (response2.isSuccessful()) {
                        a_2.v(response2, singleEmitter2);
                    } else if (response2.code() == 503) {
                        a_2.s("503", singleEmitter2);
                    } else {
                        ResponseBody errorBody2 = response2.errorBody();
                        singleEmitter2.onError(BaseRepository.buildError(Integer.valueOf(response2.code()), errorBody2 != null ? errorBody2.string() : null));
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions, such as those from reading the error body, without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
