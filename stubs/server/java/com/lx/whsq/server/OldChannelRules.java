package com.lx.whsq.server;

import com.google.gson.JsonObject;

import java.util.Map;

/** Endpoints of the older generation's channel pages, category lists, flash sales, brands and nearby merchants. */
final class OldChannelRules extends AreaRules {

    OldChannelRules(Store store, String base) {
        super(store, base);
    }

    /** This area's generic endpoints (see Table). */
    static void routes(Map<String, Table> routes) {
    }

    @Override
    JsonObject answer(String endpoint, Map<String, String> req) {
        switch (endpoint) {
            default:
                return null;
        }
    }
}
