/*
 * Decides what a retrofit Response means for a SingleEmitter. Every mode runs the same three-way
 * test. A successful response with a non-null body goes to a_2.v along with the emitter. A 503
 * goes to a_2.s with the text 503. Anything else becomes onError, carrying an error built from the
 * status code and the error body text. The mode only chooses between identical branches, so
 * callers can pass different values and get the same handling.
 */
package app.repository;

import com.activeandroid.a_2;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.feature.shared.repository.RestaurantRepository;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class RestaurantResponseHandler implements Function1 {
        /**
         * Values 0 to 4 have their own case and all other values use the default, but all six
         * branches share one body.
         */
        public final int mode;
        public final SingleEmitter emitter;
        public final RestaurantRepository repository;

        public RestaurantResponseHandler(SingleEmitter singleEmitter, RestaurantRepository repository, int mode) {
            this.mode = mode;
            this.emitter = singleEmitter;
            this.repository = repository;
        }

        /**
         * Example: a 404 whose error body reads not found yields buildError(404, "not found"). A
         * 200 with no body fails the first test, and because retrofit gives a successful response
         * no errorBody, it yields buildError(200, null). Whatever path is taken, the method
         * returns Unit.
         */
        @Override
        public final Object invoke(Object response) {
            try {
                int i = this.mode;
                Response result = (Response) response;
                switch (i) {
                    case 0: {
                        // A null body counts as failure even when isSuccessful is true, so an
                        // empty reply reaches the error path instead of a_2.v.
                        if (result.isSuccessful() && result.body() != null) {
                            a_2.v(result, this.emitter);
                        } else if (result.code() == 503) {
                            a_2.s("503", this.emitter);
                        } else {
                            // string() consumes the body and can throw IOException. The catch
                            // below rethrows it unwrapped, so onError is not called for this
                            // response.
                            ResponseBody errorBody = result.errorBody();
                            String error = errorBody != null ? errorBody.string() : null;
                            Integer code = result.code();
                            this.emitter.onError(BaseRepository.buildError(code, error));
                        }
                        return Unit.INSTANCE;
                    }
                    case 1: {
                        if (result.isSuccessful() && result.body() != null) {
                            a_2.v(result, this.emitter);
                        } else if (result.code() == 503) {
                            a_2.s("503", this.emitter);
                        } else {
                            ResponseBody errorBody = result.errorBody();
                            String error = errorBody != null ? errorBody.string() : null;
                            Integer code = result.code();
                            this.emitter.onError(BaseRepository.buildError(code, error));
                        }
                        return Unit.INSTANCE;
                    }
                    case 2: {
                        if (result.isSuccessful() && result.body() != null) {
                            a_2.v(result, this.emitter);
                        } else if (result.code() == 503) {
                            a_2.s("503", this.emitter);
                        } else {
                            ResponseBody errorBody = result.errorBody();
                            String error = errorBody != null ? errorBody.string() : null;
                            Integer code = result.code();
                            this.emitter.onError(BaseRepository.buildError(code, error));
                        }
                        return Unit.INSTANCE;
                    }
                    case 3: {
                        if (result.isSuccessful() && result.body() != null) {
                            a_2.v(result, this.emitter);
                        } else if (result.code() == 503) {
                            a_2.s("503", this.emitter);
                        } else {
                            ResponseBody errorBody = result.errorBody();
                            String error = errorBody != null ? errorBody.string() : null;
                            Integer code = result.code();
                            this.emitter.onError(BaseRepository.buildError(code, error));
                        }
                        return Unit.INSTANCE;
                    }
                    case 4: {
                        if (result.isSuccessful() && result.body() != null) {
                            a_2.v(result, this.emitter);
                        } else if (result.code() == 503) {
                            a_2.s("503", this.emitter);
                        } else {
                            ResponseBody errorBody = result.errorBody();
                            String error = errorBody != null ? errorBody.string() : null;
                            Integer code = result.code();
                            this.emitter.onError(BaseRepository.buildError(code, error));
                        }
                        return Unit.INSTANCE;
                    }
                    // Any mode below 0 or above 4 lands here and gets the same handling as modes 0
                    // to 4.
                    default: {
                        if (result.isSuccessful() && result.body() != null) {
                            a_2.v(result, this.emitter);
                        } else if (result.code() == 503) {
                            a_2.s("503", this.emitter);
                        } else {
                            ResponseBody errorBody = result.errorBody();
                            String error = errorBody != null ? errorBody.string() : null;
                            Integer code = result.code();
                            this.emitter.onError(BaseRepository.buildError(code, error));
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
