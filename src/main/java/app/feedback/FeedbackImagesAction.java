/*
 * Adapter callback that takes an Integer position and, depending on its kind, removes that image
 * from the FeedbackSendImagesAdapter or passes the position to the adapter's onImageClick
 * function.
 */
package app.feedback;

import com.app.foodmandu.mvpArch.feature.shared.adapter.feedback.FeedbackSendImagesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedbackImagesAction implements Function1 {
   public final int kind;
   public final FeedbackSendImagesAdapter adapter;

   public FeedbackImagesAction(FeedbackSendImagesAdapter adapter, int kind) {

      this.kind = kind;
      this.adapter = adapter;
   }

   // Kind 0 takes the image at the position off the list; any other kind opens it.
   @Override
   public final Object invoke(Object position) {
      // The position is unboxed before the branch, so a null or non-Integer argument throws for
      // either kind.
      int index = ((Integer)position).intValue();
      switch(this.kind) {
      case 0:
         this.adapter.removeImage(index);
         return Unit.INSTANCE;
      default:
         this.adapter.onImageClick.invoke(index);
         return Unit.INSTANCE;
      }
   }
}
