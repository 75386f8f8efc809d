/*
 * Turns push-message data maps into NotifyBean objects and passes them to two optional listeners.
 * A DelayCallback gets every bean still waiting in a shared list. A Callback gets each new bean,
 * plus a separate message-update signal. onNotify adds the bean to the list under its lock and
 * then drains the list to the delay listener, if one is set. setDelayCallback flushes the beans
 * that piled up while no delay listener was registered, unless clearDelayNotify dropped them
 * first.
 */
package com.core;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FirebaseNotify {
    private static FirebaseNotify mInstance = new FirebaseNotify();
    /**
     * Every read and write holds this list's own monitor, since onNotify may run on a different
     * thread from the callers that drain or clear the list.
     */
    private final List<NotifyBean> mList = new LinkedList<>();
    private DelayCallback mDelayCallback;
    private Callback mCallback;

    public static FirebaseNotify getInstance() {
        return mInstance;
    }

    public void onNotify(Map<String, String> data) {
        NotifyBean bean = new NotifyBean();
        // Map.get returns null for a missing key, and that null replaces the empty-string default,
        // so these four fields can end up null.
        bean.event_time = data.get("event_time");
        bean.event = data.get("event");
        bean.title = data.get("title");
        bean.body = data.get("body");
        synchronized (mList) {
            mList.add(bean);
        }
        // With a delay callback set, the buffer is drained at once, so it only builds up while
        // none is registered. Each callback is read once, as the main thread may remove it.
        DelayCallback delayCallback = mDelayCallback;
        if (delayCallback != null) delayCallback.onNotify(getAndClearList());
        Callback callback = mCallback;
        if (callback != null) callback.onNotify(bean);
    }

    public void onNoticeMsgUpdate(){
        if (mCallback != null) mCallback.onNoticeMsgUpdate();
    }

    private List<NotifyBean> getAndClearList() {
        synchronized (mList) {
            // The list is copied before it is cleared, so the caller gets a snapshot that later
            // adds cannot change.
            List<NotifyBean> list = new LinkedList<>(mList);
            mList.clear();
            return list;
        }
    }

    public void setDelayCallback(DelayCallback delayCallback) {
        mDelayCallback = delayCallback;
        List<NotifyBean> list = getAndClearList();
        if (!list.isEmpty()) mDelayCallback.onNotify(list);
    }

    public void clearDelayNotify() {
        synchronized (mList) {
            mList.clear();
        }
    }

    public void removeDelayCallback(DelayCallback delayCallback) {
        // The check compares references, so only the listener now registered can remove itself; an
        // older listener leaves a newer registration in place.
        if (delayCallback == mDelayCallback) {
            mDelayCallback = null;
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void removeCallback() {
        mCallback = null;
    }

    public static class NotifyBean {
        public String event_time = "";
        public String title = "";
        public String body = "";
        public String event = "";
        /**
         * onNotify does not set action, so the beans it builds keep the empty string.
         */
        public String action = "";
    }

    public interface Callback {
        void onNotify(NotifyBean notify);

        void onNoticeMsgUpdate();
    }

    public interface DelayCallback {
        void onNotify(List<NotifyBean> notifyList);
    }
}
