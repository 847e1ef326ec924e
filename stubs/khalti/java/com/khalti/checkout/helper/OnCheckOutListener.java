// Stand-in for the Khalti payment SDK (see BankingData).
package com.khalti.checkout.helper;

import java.util.Map;

/** Told how a checkout ended. */
public interface OnCheckOutListener {
    void onSuccess(Map<String, Object> data);

    void onError(String action, Map<String, String> errorMap);
}
