package bus;

import stream.EventSource;

/**
 * An event source that events are also posted into: each posted event goes to the receivers
 * subscribed at that moment.
 */
public abstract class MessageBus implements EventSource {

    public abstract void post(Object event);
}
