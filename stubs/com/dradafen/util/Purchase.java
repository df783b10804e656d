/*
 * Stand-in for the Play billing helper's purchase record: the product id that was bought.
 */
package com.dradafen.util;

public class Purchase {
    private final String mSku;

    public Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
