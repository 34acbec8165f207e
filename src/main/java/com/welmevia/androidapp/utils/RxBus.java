/*
 * Process-wide event bus: code posts any object, and each subscriber gets only the objects of its
 * requested type that are posted after it subscribes.
 */
package com.welmevia.androidapp.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 基于 RxJava 的事件总线：post 发出事件，toObservable 按类型接收（只收到订阅之后发出的事件）。
 */
public class RxBus {
    private static volatile RxBus defaultInstance;

    /**
     * The serialized wrapper lets post be called from several threads at once; the publish subject
     * keeps no past events to replay.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 接收类型为 eventType 的事件（如 ActivePageActivity 接收 RefreshActiveH5Event）
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters with an instance check, so subscribing to a supertype also delivers its
        // subclass events.
        return bus.ofType(eventType);
    }
}
