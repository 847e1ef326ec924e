/*
 * Checks a Retrofit Response for a store Single and signals its emitter. A successful response
 * with a body goes to a_2.v with the emitter, and HTTP 503 goes to a_2.s with "503". Any other
 * case, including a successful response with a null body, becomes BaseRepository.buildError with
 * the status code and error-body text. Both switch cases run the same steps.
 */
package app.repository;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.StoreRepository;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class StoreResponseHandler implements Function1 {
    public final int type;
    public final SingleEmitter emitter;
    public final StoreRepository repository;

    public StoreResponseHandler(SingleEmitter singleEmitter, StoreRepository storeRepository, int type) {
        this.type = type;
        this.emitter = singleEmitter;
        this.repository = storeRepository;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            Response response = (Response) o;
            switch (this.type) {
                case 0:
                    {
                        // Example: a 200 with a null body fails the body check. It is not 503, and
                        // Retrofit gives no errorBody on success, so the emitter gets
                        // buildError(200, null).
                        if (!response.isSuccessful() || response.body() == null) {
                            if (response.code() == 503) {
                                com.activeandroid.a_2.s("503", this.emitter);
                            } else {
                                ResponseBody errorBody = response.errorBody();
                                // ResponseBody.string() reads the whole body and can throw
                                // IOException, which reaches the catch below.
                                String string = errorBody != null ? errorBody.string() : null;
                                this.emitter.onError(BaseRepository.buildError(Integer.valueOf(response.code()), string));
                            }
                        } else {
                            com.activeandroid.a_2.v(response, this.emitter);
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        if (!response.isSuccessful() || response.body() == null) {
                            if (response.code() == 503) {
                                com.activeandroid.a_2.s("503", this.emitter);
                            } else {
                                ResponseBody errorBody = response.errorBody();
                                String string = errorBody != null ? errorBody.string() : null;
                                this.emitter.onError(BaseRepository.buildError(Integer.valueOf(response.code()), string));
                            }
                        } else {
                            com.activeandroid.a_2.v(response, this.emitter);
                        }
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns. The throw keyword only satisfies the compiler, and
            // the original throwable leaves invoke unchanged.
            throw rethrowUnchecked(throwable);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so no throws
        // clause is needed and no ClassCastException occurs.
        throw (T) thrown;
    }
}
