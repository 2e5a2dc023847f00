// Stand-in for the JD Kepler SDK (com.kepler.jd.sdk.bean.KelperTask, the SDK's own spelling).
package com.kepler.jd.sdk.bean;

/** A running attempt to open a JD page; it can be cancelled. */
public class KelperTask {
    private boolean cancel;

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isCancel() {
        return cancel;
    }
}
