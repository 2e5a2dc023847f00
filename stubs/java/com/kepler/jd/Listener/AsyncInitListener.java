// Stand-in for the JD Kepler SDK (com.kepler.jd.Listener.AsyncInitListener).
package com.kepler.jd.Listener;

/** Result of the SDK start-up. */
public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
