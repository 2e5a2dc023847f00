package com.lx.whsq.server;

import com.google.gson.JsonObject;

import java.util.Map;

/** Endpoints of the older generation's Taobao / JD / PDD screens: goods detail, share, search, coupon videos. */
final class OldUnionRules extends AreaRules {

    OldUnionRules(Store store, String base) {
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
