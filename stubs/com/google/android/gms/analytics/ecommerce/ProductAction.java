// Stand-in for Google Analytics' ecommerce ProductAction: the action fields of a hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_PURCHASE = "purchase";
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_ADD = "add";

    private final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) { fields.put("&pa", action); }

    private ProductAction put(String key, String value) {
        if (value != null) fields.put(key, value);
        return this;
    }

    public ProductAction setTransactionId(String id) { return put("&ti", id); }
    public ProductAction setTransactionRevenue(double revenue) { return put("&tr", Double.toString(revenue)); }
    public ProductAction setTransactionCouponCode(String code) { return put("&tcc", code); }
    public ProductAction setCheckoutStep(int step) { return put("&cos", Integer.toString(step)); }
    public ProductAction setProductActionList(String list) { return put("&pal", list); }

    public Map<String, String> build() { return new HashMap<>(fields); }

    @Override
    public String toString() { return fields.toString(); }
}
