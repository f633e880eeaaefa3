package app.network2;

import app.reflect.TypeCapture;

import java.util.List;

// Captures List<Object> as a concrete generic type argument
public final class ObjectListTypeToken extends TypeCapture<List<Object>> {
}
