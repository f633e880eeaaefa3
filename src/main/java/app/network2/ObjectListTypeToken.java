package app.network2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Captures List<Object> as a concrete generic type argument
public final class ObjectListTypeToken extends TypeToken<List<Object>> {
}
