// Stand-in for the JD Kepler SDK (com.kepler.jd.Listener.OpenAppAction). The app implements both the onStatus(int) and the
// onStatus(int, String) form, so both are default methods: the SDK calls onStatus(int, String), which by
// default passes the status on to onStatus(int).
package com.kepler.jd.Listener;

/** Progress of opening a JD page: 1 = starting, then the outcome code. */
public interface OpenAppAction {

    default void onStatus(int status) {
    }

    default void onStatus(int status, String url) {
        onStatus(status);
    }
}
