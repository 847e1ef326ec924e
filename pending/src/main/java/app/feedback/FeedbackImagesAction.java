package app.feedback;

import com.app.foodmandu.mvpArch.feature.shared.adapter.feedback.FeedbackSendImagesAdapter;

import kotlin.jvm.functions.Function1;

public final class FeedbackImagesAction implements Function1 {
   public final int kind;
   public final FeedbackSendImagesAdapter adapter;

   public FeedbackImagesAction(FeedbackSendImagesAdapter adapter, int kind) {

      this.kind = kind;
      this.adapter = adapter;
   }

   // Both branches end in a throw; neither returns a value.
   @Override
   public final Object invoke(Object position) {
      int kind = this.kind;
      ((Integer)position).intValue();
      switch(kind) {
      case 0:
         this.adapter.getClass();
         throw null;
      default:
         this.adapter.getClass();
         throw null;
      }
   }
}
