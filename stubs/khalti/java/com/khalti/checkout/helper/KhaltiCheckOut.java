// Stand-in for the Khalti payment SDK (see BankingData).
package com.khalti.checkout.helper;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The checkout of a payment. No payment service is reached here: every checkout ends unpaid. */
public class KhaltiCheckOut {
    private final Context context;
    private final Config config;

    public KhaltiCheckOut(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    /**
     * This opens no checkout view, unlike the SDK: onError is called at once, within show.
     */
    public void show() {
        Map<String, String> error = new HashMap<>();
        error.put("message", "The payment of Rs " + config.amount / 100.0 + " for " + config.productName + " was not made.");
        config.listener.onError("payment", error);
    }
}
