/*
 * Passes results sent to an Android ResultReceiver to the listener given through setReceiver.
 * Delivery runs on the Handler passed to the constructor.
 */
package com.lx.whsq.edmk.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class DownloadReceiver extends ResultReceiver {
    private Receiver mReceiver;

    public interface Receiver{
        void onReceiveResult(int resultCode,Bundle resultData);
    }

    public DownloadReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // With no listener set yet, the result is simply dropped, not queued.
        if(mReceiver != null){
            mReceiver.onReceiveResult(resultCode,resultData);
        }
    }

    public void setReceiver(Receiver receiver){
        mReceiver = receiver;
    }
}
