/*
 * A Kotlin Function1 callback whose behaviour is chosen by classId; each instance is bound to one
 * SingleEmitter and reports through it from invoke. Most ids expect a Throwable and turn it into
 * an error for the emitter, unwrapping RxJava's UndeliverableException to its cause's message. Ids
 * 4, 7, 21 and 23 instead expect a retrofit Response and route success and failure. In this code
 * HomeDataSubscriber builds instances with ids 6, 7 and 8 and wraps them in FunctionConsumer for a
 * ConsumerSingleObserver. Exceptions raised while handling are rethrown unchanged through
 * sneakyThrow.
 */
package app.repository;

import com.activeandroid.a_2;
import com.app.foodmandu.feature.shared.base.BaseRepository;

import io.reactivex.SingleEmitter;
import io.reactivex.exceptions.UndeliverableException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class EmitterErrorHandler implements Function1 {
    // Selects which callback body this instance runs.
    public final int classId;
    /**
     * Every branch of invoke passes something to this emitter, either directly or through a_2;
     * invoke's return value carries no result.
     */
    public final SingleEmitter emitter;

    /**
     * classId must match the argument invoke will receive: 4, 7, 21 and 23 take a Response, and
     * every other value takes a Throwable.
     */
    public EmitterErrorHandler(SingleEmitter singleEmitter, int classId) {
        this.classId = classId;
        this.emitter = singleEmitter;
    }

    /**
     * Returns Unit.INSTANCE on every normal path, as a Kotlin Unit-returning Function1 requires;
     * the effect lies in what reaches the emitter.
     */
    @Override
    public final Object invoke(Object obj) {
        // The try spans the whole switch, so a ClassCastException from a classId that does not
        // match the argument type also leaves through the catch below.
        try {
            // The Throwable ids differ only in how they treat an error that is not an
            // UndeliverableException. Ids 0, 12, 13 and 25 give a_2.s the "try again later" text.
            // Ids 3, 6, 8, 9, 14, 16, 26 and 27 give it the "try again." text. All remaining ids,
            // including default, forward the error's own localized message to onError.
            switch (this.classId) {
                // Expects a Throwable and falls back to the "try again later" text.
                case 0: {
                    Throwable error = (Throwable) obj;
                    // Only the cause's localized message survives. An UndeliverableException
                    // wrapping an IOException with message "timeout" reaches onError as a plain
                    // Throwable with message "timeout", and one with no cause gives a Throwable
                    // whose message is null.
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        // A new Throwable is built instead of passing the cause itself, so the
                        // cause's type and stack trace are not forwarded.
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        // The original error is not passed on; only the fixed text and the emitter
                        // go to a_2.s, so its message and type are lost at this point.
                        a_2.s("Something went wrong. Please try again later", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Differs from case 0 only in the fallback: other errors keep their own text, so
                // an exception with message "Unable to resolve host" arrives as a new Throwable
                // with that same message.
                case 1: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 2: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Like case 0, but with the "Please try again." text.
                case 3: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again.", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Expects a retrofit Response. It counts as a success only when the code is 2xx
                // and the body is non-null. A 2xx with a null body falls into the error path,
                // where retrofit's errorBody() is null for successful responses, so buildError
                // receives (200, null).
                case 4: {
                    Response response = (Response) obj;
                    if (!response.isSuccessful() || response.body() == null) {
                        // 503 is singled out: only the literal text "503" goes to a_2.s, and the
                        // error body is not read.
                        if (response.code() == 503) {
                            a_2.s("503", this.emitter);
                        } else {
                            // For any other code, for example a 404 whose error body reads T,
                            // onError gets buildError(404, T). string() consumes the body and may
                            // throw IOException, which leaves through the catch below.
                            int code = response.code();
                            ResponseBody errorBody = response.errorBody();
                            this.emitter.onError(BaseRepository.buildError(Integer.valueOf(code), errorBody != null ? errorBody.string() : null));
                        }
                    } else {
                        // Reached only with a non-null body; the whole Response and the emitter go
                        // to a_2.v.
                        a_2.v(response, this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 5: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Like case 3. HomeDataSubscriber uses this id as the error handler for the active
                // order list request.
                case 6: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again.", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Used by HomeDataSubscriber as the success handler for getShakePreResult. Unlike
                // case 4, it does not check for a null body, does not treat 503 specially and
                // never reads the error body.
                case 7: {
                    Response response = (Response) obj;
                    // The status code is converted to text up front, so 500 becomes "500"; it is
                    // used only on failure.
                    String code = String.valueOf(response.code());
                    // isSuccessful alone decides the outcome, so a 2xx response with a null body
                    // still goes to a_2.v.
                    if (response.isSuccessful()) {
                        a_2.v(response, this.emitter);
                    } else {
                        // The message is whatever MessageText.prefixed builds from the code text
                        // and the fixed game message; no content from the response body is
                        // included.
                        this.emitter.onError(new Throwable(android.support.v4.media.MessageText.prefixed(code, "This game is not available right now.")));
                    }
                    return Unit.INSTANCE;
                }
                // Like case 3. HomeDataSubscriber uses this id as the error handler for
                // getShakePreResult.
                case 8: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again.", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Like case 3.
                case 9: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again.", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 10: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 11: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Like case 0, using the "try again later" text.
                case 12: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again later", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Like case 0, using the "try again later" text.
                case 13: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again later", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Like case 3.
                case 14: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again.", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 15: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Like case 3.
                case 16: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again.", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 17: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 18: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 19: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 20: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Same Response handling as case 4, including the 503 special case and the
                // null-body check.
                case 21: {
                    Response response = (Response) obj;
                    if (!response.isSuccessful() || response.body() == null) {
                        if (response.code() == 503) {
                            a_2.s("503", this.emitter);
                        } else {
                            int code = response.code();
                            ResponseBody errorBody = response.errorBody();
                            this.emitter.onError(BaseRepository.buildError(Integer.valueOf(code), errorBody != null ? errorBody.string() : null));
                        }
                    } else {
                        a_2.v(response, this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 22: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Same Response handling as case 4.
                case 23: {
                    Response response = (Response) obj;
                    if (!response.isSuccessful() || response.body() == null) {
                        if (response.code() == 503) {
                            a_2.s("503", this.emitter);
                        } else {
                            int code = response.code();
                            ResponseBody errorBody = response.errorBody();
                            this.emitter.onError(BaseRepository.buildError(Integer.valueOf(code), errorBody != null ? errorBody.string() : null));
                        }
                    } else {
                        a_2.v(response, this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 24: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Like case 0, but it is the only id that prints the stack trace, to standard
                // error, before translating the error.
                case 25: {
                    Throwable error = (Throwable) obj;
                    // Printed before the branch, so the full trace of an UndeliverableException or
                    // any other error is still written out even though the lines below drop its
                    // details.
                    error.printStackTrace();
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again later", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Like case 3.
                case 26: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again.", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Like case 3.
                case 27: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        a_2.s("Something went wrong. Please try again.", this.emitter);
                    }
                    return Unit.INSTANCE;
                }
                // Same handling as case 1.
                case 28: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
                // Any id not listed above, including negative values, gets case 1's handling and
                // therefore must be given a Throwable.
                default: {
                    Throwable error = (Throwable) obj;
                    if (error instanceof UndeliverableException) {
                        UndeliverableException undeliverableException = (UndeliverableException) error;
                        Throwable cause = undeliverableException.getCause();
                        this.emitter.onError(new Throwable(cause != null ? cause.getLocalizedMessage() : null));
                    } else {
                        this.emitter.onError(new Throwable(error.getLocalizedMessage()));
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword here only tells the compiler
            // that this path ends, so no return is needed after the catch.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Produces an instance that behaves exactly like one from the two-argument constructor with
     * the same emitter and classId.
     */
    public EmitterErrorHandler(SingleEmitter singleEmitter, BaseRepository repository, int classId) {
        this.classId = classId;
        this.emitter = singleEmitter;
    }

    // Rethrows checked exceptions (e.g. from ResponseBody.string()) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or unchecked, is
        // thrown as it is.
        throw (T) thrown;
    }
}
