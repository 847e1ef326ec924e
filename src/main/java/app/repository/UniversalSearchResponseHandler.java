/*
 * Maps a Retrofit Response holding a List into the result of a universal-search Single. A
 * successful response emits its body list, or an empty list when the body is null. A failed
 * response emits BaseRepository.buildError with the status code and error-body text. Unlike the
 * store handlers, there is no 503 case, and a missing body is not treated as an error.
 */
package app.repository;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.UniversalSearchRepository;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class UniversalSearchResponseHandler implements Function1 {
    /** 0 emits a new ArrayList for a missing body, any other value emits an empty list. */
    public final int type;
    public final SingleEmitter emitter;
    public final UniversalSearchRepository repository;

    public UniversalSearchResponseHandler(SingleEmitter singleEmitter, UniversalSearchRepository universalSearchRepository, int type) {
        this.type = type;
        this.emitter = singleEmitter;
        this.repository = universalSearchRepository;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            Response response = (Response) o;
            switch (this.type) {
                case 0:
                    {
                        // Only the status decides the path here; for example, a 200 whose body is
                        // null still succeeds, with an empty list.
                        if (response.isSuccessful()) {
                            // The body is cast unchecked to List. A body of another type would
                            // throw ClassCastException here, which the catch rethrows.
                            List list = (List) response.body();
                            if (list != null) {
                                this.emitter.onSuccess((Object) list);
                            } else {
                                this.emitter.onSuccess(new ArrayList<>());
                            }
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            String string = errorBody != null ? errorBody.string() : null;
                            this.emitter.onError(BaseRepository.buildError(response.code(), string));
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        if (response.isSuccessful()) {
                            List list = (List) response.body();
                            if (list != null) {
                                this.emitter.onSuccess((Object) list);
                            } else {
                                // EmptyList.INSTANCE is Kotlin's shared read-only empty list, so
                                // downstream code cannot add to it, unlike the fresh ArrayList
                                // emitted in case 0.
                                this.emitter.onSuccess(EmptyList.INSTANCE);
                            }
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            String string = errorBody != null ? errorBody.string() : null;
                            this.emitter.onError(BaseRepository.buildError(response.code(), string));
                        }
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable throwable) {
            // Carries the IOException that errorBody.string() may throw out of invoke without a
            // throws clause.
            throw rethrowUnchecked(throwable);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
