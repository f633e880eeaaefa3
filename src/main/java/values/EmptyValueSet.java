package values;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/** A bridge with nothing behind it: every call answers null, and its values are those given (or none). */
public final class EmptyValueSet implements Bridge {
    public final ValueSet values;

    public EmptyValueSet(ValueSet values) {
        this.values = values;
    }

    @Override
    public Object call(int id, ValueSet args, Class type) {
        return null;
    }

    @Override
    public ValueSet values() {
        return values != null ? values : new BridgeValueSet(new SparseArray(0), null);
    }
}
