package com.lx.whsq.server;

import com.google.gson.JsonObject;

/** The answer envelope the app's beans share: result "0" with a note, or result "1" with the reason. */
final class Answer {
    private Answer() {
    }

    static JsonObject ok(String note) {
        JsonObject a = new JsonObject();
        a.addProperty("result", "0");
        a.addProperty("resultNote", note);
        return a;
    }

    static JsonObject err(String note) {
        JsonObject a = new JsonObject();
        a.addProperty("result", "1");
        a.addProperty("resultNote", note);
        return a;
    }
}
