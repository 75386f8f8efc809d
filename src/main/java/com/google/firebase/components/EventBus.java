/*
 * Dispatches events to handlers registered per event class, each run on the executor it was
 * registered with. Events published before publishPendingEvents are queued. That call drains the
 * queue once, in publication order, and switches publish to immediate dispatch. Subscription
 * changes and the queue swap run under the instance lock, while handlers are run outside it.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements Publisher, Subscriber {
    /**
     * For each type, a handler maps to one executor, so subscribing the same handler again
     * replaces its executor.
     */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> subscribersByType = new HashMap();
    /**
     * Non-null only until publishPendingEvents runs. Its null state is what makes publish dispatch
     * directly.
     */
    private Queue<Event<?>> pendingEvents = new ArrayDeque();
    private final Executor defaultExecutor;

    EventBus(Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                // While still queuing, the event is only stored; delivery happens when the queue
                // is drained.
                return;
            }

        }
        // Subscribers are matched by the exact class from event.getType(), so handlers registered
        // for a supertype are not invoked.
        Iterator iterator = this.getSubscribers(event).iterator();

        while(iterator.hasNext()) {
            final Entry<EventHandler<Object>, Executor> entry = (Entry)iterator.next();
            ((Executor)entry.getValue()).execute(new Runnable() {
                public void run() {
                    ((EventHandler)entry.getKey()).handle(event);
                }
            });
        }

    }

    /**
     * Returns the live entry set of the ConcurrentHashMap. It is iterated after the lock is
     * released, using that map's weakly consistent iteration.
     */
    private synchronized Set<Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        ConcurrentHashMap<EventHandler<Object>, Executor> subscribers = (ConcurrentHashMap)this.subscribersByType.get(event.getType());
        return subscribers == null ? Collections.emptySet() : subscribers.entrySet();
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        if (!this.subscribersByType.containsKey(type)) {
            this.subscribersByType.put(type, new ConcurrentHashMap());
        }

        ((ConcurrentHashMap)this.subscribersByType.get(type)).put((EventHandler<Object>) handler, executor);
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        this.subscribe(type, this.defaultExecutor, handler);
    }

    public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        if (this.subscribersByType.containsKey(type)) {
            ConcurrentHashMap<EventHandler<Object>, Executor> handlers = (ConcurrentHashMap)this.subscribersByType.get(type);
            handlers.remove(handler);
            // Empty handler maps are removed, so getSubscribers finds no entry for that type.
            if (handlers.isEmpty()) {
                this.subscribersByType.remove(type);
            }

        }
    }

    final void publishPendingEvents() {
        Queue<Event<?>> events = null;
        synchronized (this) {
            if (this.pendingEvents != null) {
                events = this.pendingEvents;
                // Nulling under the lock means a second call finds nothing and returns. Publish
                // calls made during the drain dispatch directly.
                this.pendingEvents = null;
            }

        }
        if (events != null) {
            Iterator iterator = events.iterator();

            while(iterator.hasNext()) {
                Event<?> event = (Event<?>) iterator.next();
                // pendingEvents is now null, so each publish dispatches immediately rather than
                // queuing again.
                this.publish(event);
            }

        }
    }
}
