// Stand-in for the Khalti payment SDK (see BankingData).
package com.khalti.checkout.helper;

import java.util.HashMap;
import java.util.Map;

/** What a checkout charges (in paisa), for which product, and whom it tells. */
public class Config {
    public final String publicKey;
    public final String productId;
    public final String productName;
    public final long amount;
    public final OnCheckOutListener listener;
    public final Map<String, String> additionalData;
    public final String productUrl;

    private Config(Builder builder) {
        publicKey = builder.publicKey;
        productId = builder.productId;
        productName = builder.productName;
        amount = builder.amount;
        listener = builder.listener;
        additionalData = builder.additionalData;
        productUrl = builder.productUrl;
    }

    public static class Builder {
        private final String publicKey;
        private final String productId;
        private final String productName;
        private final long amount;
        private final OnCheckOutListener listener;
        private Map<String, String> additionalData = new HashMap<>();
        private String productUrl;

        public Builder(String publicKey, String productId, String productName, Long amount, OnCheckOutListener listener) {
            this.publicKey = publicKey;
            this.productId = productId;
            this.productName = productName;
            this.amount = amount;
            this.listener = listener;
        }

        public Builder additionalData(Map<String, String> additionalData) {
            this.additionalData = additionalData;
            return this;
        }

        public Builder productUrl(String productUrl) {
            this.productUrl = productUrl;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
