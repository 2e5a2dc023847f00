/*
 * Splits a URL at '?' into a base and a map of query parameters, keeping the values as written
 * with no decoding.
 */
package com.lx.whsq.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits a URL into its base and its query parameters, e.g. parse(url).params.get("code").
 */
public class UrlUtil {

    public static class UrlEntity {
        /**
         * 基础url
         */
        public String baseUrl;
        /**
         * url参数
         */
        public Map<String, String> params;
    }

    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        if (url == null) {
            return entity;
        }
        url = url.trim();
        if (url.equals("")) {
            return entity;
        }
        // Only the first two parts are used, so any text after a second '?' is dropped. For
        // example, 'a/b?code=7&s' gives the base 'a/b' and the params code=7 and s=''.
        String[] urlParts = url.split("\\?");
        entity.baseUrl = urlParts[0];
        // 没有参数
        if (urlParts.length == 1) {
            // params stays null here, also for a URL that ends in '?', because split drops the
            // trailing empty part.
            return entity;
        }
        // 有参数
        String[] params = urlParts[1].split("&");
        entity.params = new HashMap<>();
        for (String param : params) {
            // The limit of 2 keeps any further '=' inside the value, and a repeated key keeps its
            // last value.
            String[] keyValue = param.split("=", 2);
            entity.params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return entity;
    }
}
