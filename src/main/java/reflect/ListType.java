/*
 * Builds a List type from an element Type at run time, so Gson can read arrays whose element type
 * is not fixed in the source.
 */
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List<elementType>, for Gson to read a JSON array into.
 */
public final class ListType implements ParameterizedType {
    public final Type elementType;

    public ListType(Type elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{this.elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // No owner, because List is a top-level interface.
        return null;
    }
}
