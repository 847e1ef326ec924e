/*
 * Converts a Retrofit Response into a signal on the stored SingleEmitter, acting as a Kotlin
 * Function1 that returns Unit. All three cases run the same steps. A successful response with a
 * non-null body goes to a_2.v. A 503 goes to a_2.s with the "503" string. Every other outcome
 * becomes BaseRepository.buildError with the status code and the error body text. An exception
 * thrown while reading the body leaves invoke unchanged through sneakyThrow.
 */
package app.cart.rx;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.mvpArch.feature.repository.SendFeedbackRepository;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class FeedbackResponseHandler implements Function1 {
    public final SingleEmitter emitter;
    // Selects which response callback this instance runs.
    public final int variant;
    public final SendFeedbackRepository repository;

    public FeedbackResponseHandler(SingleEmitter emitter, SendFeedbackRepository sendFeedbackRepository, int variant) {
        this.variant = variant;
        this.emitter = emitter;
        this.repository = sendFeedbackRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // Any variant other than 0 and 1 takes the default branch. Because the three branches
            // are identical, the variant value does not change the outcome.
            switch (this.variant) {
                case 0:
                    Response response = (Response) obj;
                    // A successful status with a null body still takes the error path. Retrofit's
                    // errorBody is null for a 2xx response, so buildError gets a null string.
                    if (!response.isSuccessful() || response.body() == null) {
                        if (response.code() == 503) {
                            // A 503 never reaches buildError.
                            com.activeandroid.a_2.s("503", this.emitter);
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            // errorBody.string() reads and consumes the body, so it is read only
                            // once here. An IOException from it is rethrown by the catch below.
                            this.emitter.onError(BaseRepository.buildError(response.code(), errorBody != null ? errorBody.string() : null));
                        }
                    } else {
                        com.activeandroid.a_2.v(response, this.emitter);
                    }
                    return Unit.INSTANCE;
                case 1:
                    Response response2 = (Response) obj;
                    // Example: a 400 with an error body reaches buildError(400, body text). A 503
                    // with the same body reaches only a_2.s.
                    if (!response2.isSuccessful() || response2.body() == null) {
                        if (response2.code() == 503) {
                            com.activeandroid.a_2.s("503", this.emitter);
                        } else {
                            ResponseBody errorBody2 = response2.errorBody();
                            this.emitter.onError(BaseRepository.buildError(response2.code(), errorBody2 != null ? errorBody2.string() : null));
                        }
                    } else {
                        com.activeandroid.a_2.v(response2, this.emitter);
                    }
                    return Unit.INSTANCE;
                default:
                    Response response3 = (Response) obj;
                    if (!response3.isSuccessful() || response3.body() == null) {
                        if (response3.code() == 503) {
                            com.activeandroid.a_2.s("503", this.emitter);
                        } else {
                            ResponseBody errorBody3 = response3.errorBody();
                            this.emitter.onError(BaseRepository.buildError(response3.code(), errorBody3 != null ? errorBody3.string() : null));
                        }
                    } else {
                        com.activeandroid.a_2.v(response3, this.emitter);
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Lets a checked IOException from string() escape invoke, which declares no checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from ResponseBody.string()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T resolves to RuntimeException at the call site. The erased cast throws the original
        // throwable itself, not a wrapper.
        throw (T) throwable;
    }
}
