/*
 * A Kotlin Function1 that turns a retrofit Response into a terminal signal on one SingleEmitter.
 * Every id follows the same rule: a 2xx response with a non-null body succeeds, a 503 sends the
 * text "503" to a_2.s, and any other response becomes an error from BaseRepository.buildError
 * built from the status code and the error body text. Id 0 emits the body as a LogActionDto, id 1
 * emits it as a List, and any other id hands the Response to a_2.v. HomeDataSubscriber uses id 1
 * for the active order list.
 */
package app.repository;

import com.activeandroid.a_2;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.HomeRepository;
import com.app.foodmandu.model.LogActionDto;

import io.reactivex.SingleEmitter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class EmitterResponseHandler implements Function1 {
    // Selects which callback body this instance runs.
    public final int classId;
    public final SingleEmitter emitter;
    public final HomeRepository repository;

    public EmitterResponseHandler(SingleEmitter singleEmitter, HomeRepository homeRepository, int classId) {
        this.classId = classId;
        this.emitter = singleEmitter;
        this.repository = homeRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            // The cast happens before the switch, so every classId requires a Response; any other
            // argument throws ClassCastException, which the catch rethrows.
            Response response = (Response) obj;
            switch (this.classId) {
                case 0: {
                    if (response.isSuccessful() && response.body() != null) {
                        LogActionDto logActionDto = (LogActionDto) response.body();
                        if (logActionDto == null) {
                            logActionDto = new LogActionDto(null, null, 3, null);
                        }
                        this.emitter.onSuccess(logActionDto);
                    } else if (response.code() == 503) {
                        a_2.s("503", this.emitter);
                    } else {
                        // For a 404 whose error body reads T, onError receives buildError(404, T);
                        // with no error body, the text is null.
                        String errorText = response.errorBody() != null ? response.errorBody().string() : null;
                        Integer code = Integer.valueOf(response.code());
                        this.emitter.onError(BaseRepository.buildError(code, errorText));
                    }
                    return unit;
                }
                case 1: {
                    // The cast comes before the success check. Retrofit leaves the body null on
                    // unsuccessful responses and casting null is allowed, so error responses still
                    // reach the branches below.
                    List list = (List) response.body();
                    if (response.isSuccessful() && response.body() != null) {
                        if (list == null) {
                            list = EmptyList.INSTANCE;
                        }
                        this.emitter.onSuccess(list);
                    } else if (response.code() == 503) {
                        a_2.s("503", this.emitter);
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        String errorText = errorBody != null ? errorBody.string() : null;
                        Integer code = Integer.valueOf(response.code());
                        this.emitter.onError(BaseRepository.buildError(code, errorText));
                    }
                    return unit;
                }
                default: {
                    // Uses the same success test as cases 0 and 1; the Response and emitter go
                    // unchanged to a_2.v.
                    if (response.isSuccessful() && response.body() != null) {
                        a_2.v(response, this.emitter);
                    } else if (response.code() == 503) {
                        a_2.s("503", this.emitter);
                    } else {
                        String errorText = response.errorBody() != null ? response.errorBody().string() : null;
                        Integer code = Integer.valueOf(response.code());
                        this.emitter.onError(BaseRepository.buildError(code, errorText));
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Any exception, including IOException from string(), leaves invoke as it is rather
            // than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from ResponseBody.string()) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
