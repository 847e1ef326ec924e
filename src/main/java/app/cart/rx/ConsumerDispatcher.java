/*
 * Adapts a Kotlin Function1 to RxJava's Consumer interface so it can be handed to
 * ConsumerSingleObserver. The integer mode fixes which concrete handler type the stored function
 * is cast to before its invoke runs. The result of invoke is discarded, since accept returns
 * nothing. Callers must pair each mode with a function of the matching type. A mismatch is not
 * caught at construction; it throws ClassCastException at the first value.
 */
package app.cart.rx;

import io.reactivex.functions.Consumer;

import app.callbacks.ActionCallback;
import app.repository.SingleEmitterErrorConsumer;

import kotlin.jvm.functions.Function1;

public final class ConsumerDispatcher implements Consumer {
   public final int mode;
   public final Function1 function;

   public ConsumerDispatcher(Function1 function, int mode) {
      this.mode = mode;
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      // From 3 to 21, odd modes cast to CartTotalsResponseHandler and even modes cast to
      // SingleEmitterErrorConsumer. Modes 1, 2, 23, 25 and 27 also use SingleEmitterErrorConsumer.
      // For example, CartTotalsSource's 19 lands on the handler cast, and its 20 lands on the
      // error consumer.
      switch(this.mode) {
      case 0:
         ((ActionCallback)this.function).invoke(value);
         return;
      case 1:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 2:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 3:
         ((CartTotalsResponseHandler)this.function).invoke(value);
         return;
      case 4:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 5:
         ((CartTotalsResponseHandler)this.function).invoke(value);
         return;
      case 6:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 7:
         ((CartTotalsResponseHandler)this.function).invoke(value);
         return;
      case 8:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 9:
         ((CartTotalsResponseHandler)this.function).invoke(value);
         return;
      case 10:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 11:
         ((CartTotalsResponseHandler)this.function).invoke(value);
         return;
      case 12:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 13:
         ((CartTotalsResponseHandler)this.function).invoke(value);
         return;
      case 14:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 15:
         ((CartTotalsResponseHandler)this.function).invoke(value);
         return;
      case 16:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 17:
         ((CartTotalsResponseHandler)this.function).invoke(value);
         return;
      case 18:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 19:
         ((CartTotalsResponseHandler)this.function).invoke(value);
         return;
      case 20:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 21:
         ((CartTotalsResponseHandler)this.function).invoke(value);
         return;
      // Modes 22 and 28 both expect a SwitchCallback.
      case 22:
         ((SwitchCallback)this.function).invoke(value);
         return;
      case 23:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      // Modes 24 and 26 both expect a DirectionMapResponseHandler.
      case 24:
         ((DirectionMapResponseHandler)this.function).invoke(value);
         return;
      case 25:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 26:
         ((DirectionMapResponseHandler)this.function).invoke(value);
         return;
      case 27:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
         return;
      case 28:
         ((SwitchCallback)this.function).invoke(value);
         return;
      // Any unlisted value, such as 29 or -1, is treated as a SingleEmitterErrorConsumer.
      default:
         ((SingleEmitterErrorConsumer)this.function).invoke(value);
      }
   }
}
