/*
 * Validates a Retrofit Response for a store-search Single and signals its emitter. A successful
 * response with a non-null body is passed with the emitter to a_2.v, and status 503 goes to a_2.s
 * with "503". Every other response goes to onError with BaseRepository.buildError built from the
 * code and error-body text. The type field selects a switch case, but case 0 and the default case
 * hold the same steps.
 */
package app.repository;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.StoreSearchRepository;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class StoreSearchResponseHandler implements Function1 {
    public final int type;
    public final SingleEmitter emitter;
    public final StoreSearchRepository repository;

    public StoreSearchResponseHandler(SingleEmitter singleEmitter, StoreSearchRepository storeSearchRepository, int type) {
        this.type = type;
        this.emitter = singleEmitter;
        this.repository = storeSearchRepository;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            Response response = (Response) o;
            switch (this.type) {
                case 0:
                    {
                        String string;
                        // Failure covers both non-2xx codes and a 2xx without a body. For example,
                        // a 204 has isSuccessful true but body null, so it reaches the error path
                        // as buildError(204, null).
                        if (!response.isSuccessful() || response.body() == null) {
                            if (response.code() == 503) {
                                com.activeandroid.a_2.s("503", this.emitter);
                            } else {
                                ResponseBody errorBody = response.errorBody();
                                // errorBody is null when the response itself was a 2xx, and
                                // buildError then receives a null message.
                                if (errorBody != null) {
                                    // string() consumes the stream and may throw IOException,
                                    // which is caught below and rethrown unchanged.
                                    string = errorBody.string();
                                } else {
                                    string = null;
                                }
                                this.emitter.onError(BaseRepository.buildError(response.code(), string));
                            }
                        } else {
                            com.activeandroid.a_2.v(response, this.emitter);
                        }
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        String string;
                        // Same checks as case 0, so the chosen case makes no difference to what
                        // the emitter receives.
                        if (!response.isSuccessful() || response.body() == null) {
                            if (response.code() == 503) {
                                com.activeandroid.a_2.s("503", this.emitter);
                            } else {
                                ResponseBody errorBody = response.errorBody();
                                if (errorBody != null) {
                                    string = errorBody.string();
                                } else {
                                    string = null;
                                }
                                this.emitter.onError(BaseRepository.buildError(response.code(), string));
                            }
                        } else {
                            com.activeandroid.a_2.v(response, this.emitter);
                        }
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable throwable) {
            // The generic helper lets the IOException from string() escape invoke, whose Function1
            // signature declares no checked exceptions.
            throw rethrowUnchecked(throwable);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to a type variable is erased at runtime, so the thrown object keeps its real
        // class.
        throw (T) thrown;
    }
}
