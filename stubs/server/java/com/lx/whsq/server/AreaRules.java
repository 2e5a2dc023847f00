package com.lx.whsq.server;

import com.google.gson.JsonObject;

import java.util.Map;

/** The endpoints with rules of their own of one area of the app (one class per area, so the areas grow apart). */
abstract class AreaRules {
    final Store store;
    final String base;

    AreaRules(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    /** The answer of a rule endpoint of this area, or null when the endpoint has no rule here. */
    abstract JsonObject answer(String endpoint, Map<String, String> req);
}
