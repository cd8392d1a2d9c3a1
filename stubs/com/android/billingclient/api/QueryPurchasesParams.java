package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase query, made with a product type (see BillingClient). */
public final class QueryPurchasesParams {
    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * The type is dropped without a check; Play Billing's build() throws when no product type
         * was set.
         */
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
