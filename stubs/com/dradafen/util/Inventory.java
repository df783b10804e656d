/*
 * Stand-in for the Play billing helper's inventory: the purchases the user owns, by product id.
 * The billing stand-in hands out an empty one, as for a user who has bought nothing.
 */
package com.dradafen.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return mPurchases.get(sku);
    }
}
