/*
 * Turns a Retrofit Response into a single outcome on an RxJava SingleEmitter, and the integer mode
 * chooses how a successful body is emitted. Each mode splits a response three ways. A success goes
 * to the success path, which needs a non-null body except in the default branch. An HTTP 503 is
 * passed with the emitter to a_2.s. Any other failure becomes an error from
 * BaseRepository.buildError, built from the status code and the error body text. CartTotalsSource
 * builds this handler in mode 6, which emits a GetCartTotalsResponse body directly.
 */
package app.cart.rx;

import com.activeandroid.a_2;
import com.app.foodmandu.feature.shared.base.BaseRepository;
import com.app.foodmandu.model.response.shoppingCartTotals.GetCartTotalsResponse;
import com.app.foodmandu.mvpArch.feature.repository.CartConfirmRepository;

import io.reactivex.SingleEmitter;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class CartTotalsResponseHandler implements Function1 {
   /**
    * Selects the branch in invoke. Mode 0 emits a List body, mode 6 emits a GetCartTotalsResponse
    * body, and modes 1–5, 7, 8 and any other value hand the whole response to a_2.v.
    */
   public final int mode;
   /**
    * Every branch reports to this emitter, either directly or by passing it to a_2.
    */
   public final SingleEmitter emitter;
   public final CartConfirmRepository repository;

   public CartTotalsResponseHandler(SingleEmitter emitter, CartConfirmRepository repository, int mode) {
      this.mode = mode;
      this.emitter = emitter;
      this.repository = repository;
   }

   @Override
   public final Object invoke(Object value) {
      try {
         Response response = (Response)value;
         switch(this.mode) {
         case 0: {
            // The body is read before the success test. For example, a 200 response whose body is
            // a 3-item list emits that list; a null list would be swapped for the empty list.
            List list = (List)response.body();
            if(response.isSuccessful() && response.body() != null) {
               this.emitter.onSuccess(list == null ? EmptyList.INSTANCE : list);
            } else if(response.code() == 503) {
               a_2.s("503", this.emitter);
            } else {
               ResponseBody errorBody = response.errorBody();
               // A missing error body yields null text instead of a failure. Reading the body with
               // string() can throw IOException, which the catch below rethrows.
               String errorText = errorBody != null ? errorBody.string() : null;
               Integer code = response.code();
               // For example, a 404 whose error body is some text becomes buildError(404, text)
               // and ends the Single with an error.
               this.emitter.onError(BaseRepository.buildError(code, errorText));
            }

            return Unit.INSTANCE;
         }
         case 1: {
            if(response.isSuccessful() && response.body() != null) {
               a_2.v(response, this.emitter);
            } else if(response.code() == 503) {
               a_2.s("503", this.emitter);
            } else {
               ResponseBody errorBody = response.errorBody();
               String errorText = errorBody != null ? errorBody.string() : null;
               Integer code = response.code();
               this.emitter.onError(BaseRepository.buildError(code, errorText));
            }

            return Unit.INSTANCE;
         }
         case 2: {
            if(response.isSuccessful() && response.body() != null) {
               a_2.v(response, this.emitter);
            } else if(response.code() == 503) {
               a_2.s("503", this.emitter);
            } else {
               ResponseBody errorBody = response.errorBody();
               String errorText = errorBody != null ? errorBody.string() : null;
               Integer code = response.code();
               this.emitter.onError(BaseRepository.buildError(code, errorText));
            }

            return Unit.INSTANCE;
         }
         case 3: {
            if(response.isSuccessful() && response.body() != null) {
               a_2.v(response, this.emitter);
            } else if(response.code() == 503) {
               a_2.s("503", this.emitter);
            } else {
               ResponseBody errorBody = response.errorBody();
               String errorText = errorBody != null ? errorBody.string() : null;
               Integer code = response.code();
               this.emitter.onError(BaseRepository.buildError(code, errorText));
            }

            return Unit.INSTANCE;
         }
         case 4: {
            if(response.isSuccessful() && response.body() != null) {
               a_2.v(response, this.emitter);
            } else if(response.code() == 503) {
               a_2.s("503", this.emitter);
            } else {
               ResponseBody errorBody = response.errorBody();
               String errorText = errorBody != null ? errorBody.string() : null;
               Integer code = response.code();
               this.emitter.onError(BaseRepository.buildError(code, errorText));
            }

            return Unit.INSTANCE;
         }
         case 5: {
            if(response.isSuccessful() && response.body() != null) {
               a_2.v(response, this.emitter);
            } else if(response.code() == 503) {
               a_2.s("503", this.emitter);
            } else {
               ResponseBody errorBody = response.errorBody();
               String errorText = errorBody != null ? errorBody.string() : null;
               Integer code = response.code();
               this.emitter.onError(BaseRepository.buildError(code, errorText));
            }

            return Unit.INSTANCE;
         }
         case 6: {
            GetCartTotalsResponse totals = (GetCartTotalsResponse)response.body();
            if(response.isSuccessful() && response.body() != null) {
               // Both checks above already passed, so totals is the same non-null body, emitted as
               // is.
               if(totals != null) {
                  this.emitter.onSuccess(totals);
               }
            } else if(response.code() == 503) {
               a_2.s("503", this.emitter);
            } else {
               ResponseBody errorBody = response.errorBody();
               String errorText = errorBody != null ? errorBody.string() : null;
               Integer code = response.code();
               this.emitter.onError(BaseRepository.buildError(code, errorText));
            }

            return Unit.INSTANCE;
         }
         case 7: {
            if(response.isSuccessful() && response.body() != null) {
               a_2.v(response, this.emitter);
            } else if(response.code() == 503) {
               a_2.s("503", this.emitter);
            } else {
               ResponseBody errorBody = response.errorBody();
               String errorText = errorBody != null ? errorBody.string() : null;
               Integer code = response.code();
               this.emitter.onError(BaseRepository.buildError(code, errorText));
            }

            return Unit.INSTANCE;
         }
         case 8: {
            if(response.isSuccessful() && response.body() != null) {
               a_2.v(response, this.emitter);
            } else if(response.code() == 503) {
               a_2.s("503", this.emitter);
            } else {
               ResponseBody errorBody = response.errorBody();
               String errorText = errorBody != null ? errorBody.string() : null;
               Integer code = response.code();
               this.emitter.onError(BaseRepository.buildError(code, errorText));
            }

            return Unit.INSTANCE;
         }
         default: {
            // The default branch tests only isSuccessful, so a 2xx response with a null body still
            // goes to a_2.v.
            if(response.isSuccessful()) {
               a_2.v(response, this.emitter);
            } else if(response.code() == 503) {
               a_2.s("503", this.emitter);
            } else {
               ResponseBody errorBody = response.errorBody();
               String errorText = errorBody != null ? errorBody.string() : null;
               Integer code = response.code();
               this.emitter.onError(BaseRepository.buildError(code, errorText));
            }

            return Unit.INSTANCE;
         }
         }
      } catch(IOException e) {
         // The only checked exception here comes from reading the error body. It is rethrown
         // unchecked so that invoke keeps the Function1 signature without a throws clause.
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
