// Stand-in for Braze (Appboy) SDK's IEventSubscriber.
package com.appboy.events;

public interface IEventSubscriber<T> {
    void trigger(T event);
}
