package app.lifecycle;

import android.util.SparseArray;

import logging.AdLog;

/**
 * Builds the SparseArray messages that ad callbacks send to the mediation layer: the event code
 * under the event key and the expected result type under the type key, with further values put
 * by the caller.
 */
public final class AdEventReporter {

    private AdEventReporter() {
    }

    /** Puts the event code and result type into an existing message. */
    public static void report(int event, SparseArray<Object> message, int eventKey, int typeKey, Class<?> resultType) {
        message.put(eventKey, event);
        message.put(typeKey, resultType);
    }

    public static void fillEvent(int event, SparseArray<Object> message, int eventKey, int typeKey, Class<?> resultType) {
        report(event, message, eventKey, typeKey, resultType);
    }

    public static void putResult(int event, SparseArray<Object> message, int eventKey, int typeKey, Class<?> resultType) {
        report(event, message, eventKey, typeKey, resultType);
    }

    public static void putEvent(int event, SparseArray<Object> message, int eventKey, int typeKey, Class<?> resultType) {
        report(event, message, eventKey, typeKey, resultType);
    }

    public static void getListenerCallback(int event, SparseArray<Object> message, int eventKey, int typeKey, Class<?> resultType) {
        report(event, message, eventKey, typeKey, resultType);
    }

    /** A new message holding the event code and result type. */
    public static SparseArray<Object> buildArgs(int eventKey, int event, int typeKey, Class<?> resultType) {
        SparseArray<Object> message = new SparseArray<>();
        report(event, message, eventKey, typeKey, resultType);
        return message;
    }

    public static SparseArray<Object> createEvent(int eventKey, int event, int typeKey, Class<?> resultType) {
        return buildArgs(eventKey, event, typeKey, resultType);
    }

    /** Logs a callback's label and value. */
    public static void log(String label, Object value) {
        AdLog.log(label + value);
    }

    public static void logValue(String label, Object value) {
        log(label, value);
    }
}
