/*
 * Groups static helpers around Android platform APIs: builders for ad data, custom-audience join
 * requests and trusted bidding data, a constant for empty ad-selection signals, a SoundPool
 * context setter and a close-transition override. It also holds several empty static methods. None
 * of the helpers keeps state, so the methods can be called in any order.
 */
package app.norrelia;

import android.adservices.common.AdData;
import android.adservices.common.AdSelectionSignals;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AdServicesFactory {

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    public static AdSelectionSignals emptySignals() {
        // The signals are an empty JSON object string, so they carry no selection data.
        return AdSelectionSignals.fromString("{}");
    }

    public static JoinCustomAudienceRequest.Builder newJoinRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingBuilder() {
        return new TrustedBiddingData.Builder();
    }

    public static void noOp() {}

    public static void setSoundPoolContext(SoundPool.Builder builder, Context context) {
        // The SoundPool builder is changed in place, so the caller still needs to call build() on
        // it.
        builder.setContext(context);
    }

    public static void applyFadeTransition(AppCompatActivity activity) {
        // Only the close transition is overridden: no enter animation (0) and the platform
        // fade_out for the exit.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, android.R.anim.fade_out);
    }

    public static void doNothing() {}

    public static void ignore() {}

    public static void skip() {}
}
