/*
 * Stand-in for the push SDK's PushManager, which is not served here: no push server is
 * contacted; the bound alias and the last acknowledged feedback are kept for inspection.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String alias;
    private String lastFeedback;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        if (isEmpty(alias)) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    public synchronized boolean sendFeedbackMessage(Context context, String taskid,
            String messageid, int actionid) {
        if (isEmpty(taskid) || isEmpty(messageid)) {
            return false;
        }
        lastFeedback = taskid + "/" + messageid + "/" + actionid;
        return true;
    }

    public synchronized String getAlias() {
        return alias;
    }

    public synchronized String getLastFeedback() {
        return lastFeedback;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
