/*
 * Routes TransferEvent objects between IObserver instances through one shared registry keyed by
 * each observer's unique id. Observers join with register, which assigns an id from
 * UniqueIdFactory when none is set and then calls onAdd. sendEvent calls onEventTransfer on a list
 * copy of the registry, optionally skipping the sender. remove and clear call onRemove before
 * dropping entries. Every public instance method synchronizes on the singleton, so registration,
 * dispatch and removal never interleave across threads.
 */
package com.wz.viphrm.frame.transfer;

import com.wz.viphrm.frame.tools.UniqueIdFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventTransfer {

    private static volatile EventTransfer defaultInstance;
    /**
     * The registry is static and is created only inside getInstance, so getInstance must run
     * before any other member touches observerMap.
     */
    private static volatile Map<String, IObserver> observerMap;

    public static EventTransfer getInstance() {
        if (defaultInstance == null) {
            synchronized (EventTransfer.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventTransfer();
                    observerMap = new HashMap<>();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 加入观察者
     */
    public synchronized <T extends IObserver> void register(T observer) {
        if (observer == null) {
            return;
        }

        // Only observers without an id get one, and the factory receives the current keys. An
        // observer whose id already exists replaces the stored one under that key, and the
        // replaced observer gets no onRemove.
        if (observer.getUniqueId() == null) {
            observer.setUniqueId(UniqueIdFactory.getInstance().getUniqueId(getKeyList()));
        }

        observerMap.put(observer.getUniqueId(), observer);

        observer.onAdd();
    }

    /**
     * 发送事件
     */
    public synchronized void sendEvent(IObserver observer, TransferEvent event) {
        if (event == null) {
            return;
        }

        // Dispatch walks a copy, so an observer that registers or removes others from inside
        // onEventTransfer (reentrant on the same thread) does not disturb this loop. Delivery
        // order follows HashMap iteration, not registration order.
        List<IObserver> observerList = getObserverList();
        if (observerList == null) {
            return;
        }
        for (int i = 0; i < observerList.size(); i++) {
            // With a sender given, every observer whose id equals the sender's is skipped, so a
            // component does not receive its own event; a null sender means everyone receives it.
            if (observer != null) {
                if (!observer.getUniqueId().equals(observerList.get(i).getUniqueId())) {
                    observerList.get(i).onEventTransfer(event);
                }
            } else {
                observerList.get(i).onEventTransfer(event);
            }
        }
    }

    /**
     * 发送事件
     */
    public synchronized void sendEvent(TransferEvent event) {
        if (event == null) {
            return;
        }

        List<IObserver> observerList = getObserverList();
        if (observerList == null) {
            return;
        }
        for (int i = 0; i < observerList.size(); i++) {
            observerList.get(i).onEventTransfer(event);
        }
    }

    /**
     * 清空
     */
    public synchronized void clear() {
        Iterator iterator = observerMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (observerMap.get(key) != null) {
                observerMap.get(key).onRemove();
            }
            iterator.remove();
            observerMap.remove(key);
        }
    }

    /**
     * 移除观察者
     */
    public synchronized <T extends IObserver> void remove(T observer) {
        if (observer == null) {
            return;
        }

        Iterator iterator = observerMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (observer.getUniqueId().equals(key)) {
                if (observerMap.get(key) != null) {
                    observerMap.get(key).onRemove();
                }
                iterator.remove();
                observerMap.remove(key);
            }
        }

    }

    /**
     * 获取Key列表
     */
    public synchronized List<String> getKeyList() {
        List<String> list = new ArrayList<>();
        for (String key : observerMap.keySet()) {
            list.add(key);
        }
        return list;
    }

    /**
     * 获取观察者列表
     */
    public synchronized List<IObserver> getObserverList() {
        List<IObserver> list = new ArrayList<>();
        for (Map.Entry<String, IObserver> entry : observerMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

}
