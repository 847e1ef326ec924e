/*
 * Routes a retrofit Response toward a SingleEmitter, with the mode choosing what counts as
 * success. In every mode a 503 goes to a_2.s with the text 503. Any other failure becomes onError,
 * carrying an error built from the status code and the error body text. On success, mode 0 and the
 * default pass the Response and emitter to a_2.v, while mode 1 emits the order history body
 * itself.
 */
package app.repository;

import com.activeandroid.a_2;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.OrderRepository;
import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.model.response.OrderHistoryDetailResponse;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class OrderResponseHandler implements Function1 {
    public final int mode;
    public final SingleEmitter emitter;
    public final OrderRepository repository;

    public OrderResponseHandler(SingleEmitter emitter, OrderRepository repository, int mode) {
        this.mode = mode;
        this.emitter = emitter;
        this.repository = repository;
    }

    /**
     * Called as a Kotlin Function1 and always returns Unit when it completes. Any exception,
     * including an IOException from reading the error body, leaves through sneakyThrow unchanged,
     * and onError is then not called for that response.
     */
    @Override
    public final Object invoke(Object response) {
        try {
            int mode = this.mode;
            Response result = (Response) response;
            switch (mode) {
                case 0: {
                    // Mode 0 accepts success even when the body is null, unlike the other modes.
                    // The cast still requires the body to be a GeneralSuccessResponse or null, or
                    // a ClassCastException is raised.
                    GeneralSuccessResponse generalBody = (GeneralSuccessResponse) result.body();
                    if (result.isSuccessful()) {
                        a_2.v(result, emitter);
                    } else if (result.code() == 503) {
                        // Only 503 skips buildError. Other failures such as 500 or 404 carry
                        // their own code and error text.
                        a_2.s("503", emitter);
                    } else {
                        ResponseBody responseBody = result.errorBody();
                        // A missing errorBody gives buildError null text. string() reads the
                        // stream and can throw IOException, which is rethrown below.
                        String errorText = responseBody != null ? responseBody.string() : null;
                        Integer code = result.code();
                        this.emitter.onError(BaseRepository.buildError(code, errorText));
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    OrderHistoryDetailResponse historyBody = (OrderHistoryDetailResponse) result.body();
                    // Mode 1 needs a non-null body. A 204 with no body falls through to
                    // buildError(204, null), because retrofit gives no errorBody on success.
                    if (result.isSuccessful() && historyBody != null) {
                        emitter.onSuccess(historyBody);
                    } else if (result.code() == 503) {
                        a_2.s("503", emitter);
                    } else {
                        ResponseBody responseBody = result.errorBody();
                        String errorText = responseBody != null ? responseBody.string() : null;
                        Integer code = result.code();
                        this.emitter.onError(BaseRepository.buildError(code, errorText));
                    }
                    return Unit.INSTANCE;
                }
                // Any mode other than 0 and 1 takes this path, and success here needs a non-null
                // body.
                default: {
                    if (result.isSuccessful() && result.body() != null) {
                        a_2.v(result, emitter);
                    } else if (result.code() == 503) {
                        a_2.s("503", emitter);
                    } else {
                        ResponseBody responseBody = result.errorBody();
                        String errorText = responseBody != null ? responseBody.string() : null;
                        Integer code = result.code();
                        this.emitter.onError(BaseRepository.buildError(code, errorText));
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (reading the error body) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
