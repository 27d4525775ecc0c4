// Stand-in for ML Kit's "send usage event" task: nothing is sent.
package com.google.android.gms.internal.mlkit_vision_common;

public final class SendUsageEventTask implements Runnable {
    public SendUsageEventTask(Object logger, Object event, String version) {
    }

    @Override
    public void run() {
    }
}
