package com.lx.whsq.server;

import com.google.gson.JsonObject;

import java.util.Map;

/** Endpoints of the older generation's account, wallet, agency and shop-role screens. */
final class OldAccountRules extends AreaRules {

    OldAccountRules(Store store, String base) {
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
