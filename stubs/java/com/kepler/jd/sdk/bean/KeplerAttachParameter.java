// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean.KeplerAttachParameter).
package com.kepler.jd.sdk.bean;

/** Extra parameters passed through to JD; none are set by the app. */
public class KeplerAttachParameter {
}
