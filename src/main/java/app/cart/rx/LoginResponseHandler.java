package app.cart.rx;

import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Both variants run the same code. Each maps a Retrofit Response onto the emitter.
 */
public final class LoginResponseHandler implements Function1 {
    public final SingleEmitter emitter;
    // Selects which response callback this instance runs.
    public final int variant;
    public final LoginRepository repository;

    public LoginResponseHandler(SingleEmitter emitter, LoginRepository loginRepository, int variant) {
        this.variant = variant;
        this.emitter = emitter;
        this.repository = loginRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    Response response = (Response) obj;
                    // A 2xx with a null body also takes this path. Retrofit gives no errorBody for
                    // a successful response, so buildError gets the 2xx code and a null string.
                    if (!response.isSuccessful() || response.body() == null) {
                        // A 503 is routed apart, so buildError only sees the other failure codes.
                        if (response.code() == 503) {
                            com.activeandroid.a_2.s("503", this.emitter);
                        } else {
                            ResponseBody errorBody = response.errorBody();
                            this.emitter.onError(BaseRepository.buildError(response.code(), errorBody != null ? errorBody.string() : null));
                        }
                    } else {
                        com.activeandroid.a_2.v(response, this.emitter);
                    }
                    return Unit.INSTANCE;
                default:
                    Response response2 = (Response) obj;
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
            }
        } catch (Throwable throwable) {
            // An IOException from reading the error body leaves invoke unchecked and is not sent
            // to the emitter here.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from ResponseBody.string()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
