/*
 * Detects CPS links by their query parameters and creates a click id for them. A url counts when
 * it parses as hierarchical, has no clickid or ali_trackid, has etype equal to "2" and has a
 * non-empty eurl. For such a url, a(String) returns it with a clickid parameter appended, while
 * b(String) returns only the new id. Both build the id through c, and after parsing they pass an
 * event name and details to com.taobao.alimama.bc.b.a.a and e.a. Exceptions inside the parse and
 * build steps are caught and reported as parse_url_error.
 */
package com.taobao.alimama.bc;

import android.net.Uri;
import android.text.TextUtils;

import com.taobao.alimama.bc.b.b;
import com.taobao.alimama.bc.b.e;
import com.ut.device.UTDevice;

import java.util.Random;
import java.util.zip.CRC32;

public final class a_2 {
    private static final String a_4 = "eurl";
    private static final String b_3 = "etype";
    private static final String c = "clickid";
    private static final String d = "ali_trackid";
    private static final String e_3 = "eads";
    private static final String f = "epid";
    private static final String g = "CPS";

    /**
     * Holder whose static field a is created when the class first loads; a() returns that single
     * shared instance.
     */
    public static final class a {
        public static volatile a_2 a = new a_2();

        private a() {
        }
    }

    private static a_2 a() {
        return a.a;
    }

    /**
     * Adds a newly generated click id to a CPS url; returns the url unchanged when it is not one.
     */
    public static String a(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            if (!uri.isHierarchical()) {
                return url;
            }
            String clickId = uri.getQueryParameter("clickid");
            String aliTrackId = uri.getQueryParameter("ali_trackid");
            // If either id is present, the url goes to the handle_url_error branch and is returned
            // unchanged.
            if (TextUtils.isEmpty(clickId) && TextUtils.isEmpty(aliTrackId)) {
                String etype = uri.getQueryParameter("etype");
                String eurl = uri.getQueryParameter("eurl");
                // Example: a query with etype=2, eurl set and no eads yields eads "CPS" and an id
                // starting "A22_CPS_". An etype of "1" or an empty eurl instead falls through to
                // cps_eurl_error and returns the original url.
                if ("2".equals(etype) && !TextUtils.isEmpty(eurl)) {
                    String eads = uri.getQueryParameter("eads");
                    if (TextUtils.isEmpty(eads)) {
                        eads = "CPS";
                    }
                    String epid = uri.getQueryParameter("epid");
                    String newClickId = c(eads);
                    String resultUrl = url;
                    Uri target = Uri.parse(url);
                    if (target.isHierarchical()) {
                        String existingClickId = target.getQueryParameter("clickid");
                        if (TextUtils.isEmpty(existingClickId)) {
                            Uri.Builder buildUpon = target.buildUpon();
                            String path = target.getPath();
                            // With no path, the empty segment gives the rebuilt url a path before
                            // the clickid query is appended.
                            if (path == null || path.length() == 0) {
                                buildUpon.appendPath("");
                            }
                            buildUpon.appendQueryParameter("clickid", newClickId);
                            resultUrl = buildUpon.build().toString();
                        } else {
                            resultUrl = url.replace(String.format("%s=%s", "clickid", existingClickId), String.format("%s=%s", "clickid", newClickId));
                        }
                    }
                    com.taobao.alimama.bc.b.a.a("cps_click_success", "aurl=" + url, "clickid=" + newClickId, "epid=" + epid, "eurl=" + resultUrl);
                    e.a("cps_click_success", "aurl=" + url, "clickid=" + newClickId, "epid=" + epid, "eurl=" + resultUrl);
                    return resultUrl != null ? resultUrl : url;
                }
                com.taobao.alimama.bc.b.a.a("cps_eurl_error", "etype=" + etype + ",eurl=" + eurl);
                e.a("cps_eurl_error", "url=" + url);
            } else {
                com.taobao.alimama.bc.b.a.a("handle_url_error", "clickid=" + clickId + ",ali_trackid=" + aliTrackId);
                e.a("handle_url_error", "clickid=" + clickId, "ali_trackid=" + aliTrackId, "url=" + url);
            }
        } catch (Exception ex) {
            com.taobao.alimama.bc.b.a.a("parse_url_error", "e=" + ex.getMessage(), "url=" + url);
            e.a("parse_url_error", "e=" + ex.getMessage(), "url=" + url);
        }
        // Every non-success path after the checks ends here, returning the input untouched.
        return url;
    }

    /**
     * Generates a click id for a CPS url; returns null when the url is not one.
     */
    public static String b(String url) {
        // Unlike a, every rejection here returns null instead of the url, so a caller can test for
        // null to see whether the url qualified.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            if (!uri.isHierarchical()) {
                return null;
            }
            String clickId = uri.getQueryParameter("clickid");
            String aliTrackId = uri.getQueryParameter("ali_trackid");
            if (!TextUtils.isEmpty(clickId) || !TextUtils.isEmpty(aliTrackId)) {
                com.taobao.alimama.bc.b.a.a("handle_url_error", "clickid=" + clickId + ",ali_trackid=" + aliTrackId);
                e.a("handle_url_error", "clickid=" + clickId, "ali_trackid=" + aliTrackId, "url=" + url);
                return null;
            }
            String etype = uri.getQueryParameter("etype");
            String eurl = uri.getQueryParameter("eurl");
            if ("2".equals(etype) && !TextUtils.isEmpty(eurl)) {
                String eads = uri.getQueryParameter("eads");
                String epid = uri.getQueryParameter("epid");
                // Same default as a: an empty or missing eads becomes "CPS". The url itself is not
                // rebuilt.
                String newClickId = c(TextUtils.isEmpty(eads) ? "CPS" : eads);
                com.taobao.alimama.bc.b.a.a("cps_click_success", "aurl=" + url, "clickid=" + newClickId, "epid=" + epid);
                e.a("cps_click_success", "aurl=" + url, "clickid=" + newClickId, "epid=" + epid);
                return newClickId;
            }
            com.taobao.alimama.bc.b.a.a("cps_eurl_error", "etype=" + etype + ",eurl=" + eurl);
            e.a("cps_eurl_error", "url=" + url);
            return null;
        } catch (Exception ex) {
            com.taobao.alimama.bc.b.a.a("parse_url_error", "e=" + ex.getMessage(), "url=" + url);
            e.a("parse_url_error", "e=" + ex.getMessage(), "url=" + url);
            return null;
        }
    }

    // Click id: "A22_" + ads + "_" + CRC32 of the device utdid + current time + random number
    private static String c(String ads) {
        // The parts after the hash are joined with no separator: hash 123, time 1000 and random 7
        // give "A22_CPS_12310007", so the trailing digits cannot be split back reliably.
        StringBuilder sb = new StringBuilder();
        sb.append("A22_").append(ads).append("_");
        // The utdid CRC32 is computed once the utdid is known and cached in b.a. Later calls reuse
        // it without reading the utdid again; without a utdid the CRC32 of nothing (0) is used.
        String hash = b.a;
        if (hash == null) {
            CRC32 crc32 = new CRC32();
            // The utdid is fetched only while b.b_3 is still null and
            // com.taobao.alimama.bc.a.b.a() returns non-null. Once stored, it is reused.
            if (b.b_3 == null && com.taobao.alimama.bc.a.b.a() != null) {
                b.b_3 = UTDevice.getUtdid(com.taobao.alimama.bc.a.b.a());
            }
            if (b.b_3 != null) {
                crc32.update(b.b_3.getBytes());
            }
            hash = String.valueOf(crc32.getValue());
            if (b.b_3 != null) {
                b.a = hash;
            }
        }
        // nextInt(10000) adds a value from 0 to 9999 whose digit count varies, so ids differ in
        // length.
        return sb.append(hash + System.currentTimeMillis() + new Random().nextInt(10000)).toString();
    }
}
