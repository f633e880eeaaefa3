package registry;

import java.util.HashMap;

/**
 * Apps trusted to answer a report intent: package-name pattern to the signing certificate digest
 * they must carry. Filled by whoever registers a trusted app; empty means none is trusted.
 */
public final class PackageRegistry {
    public static final HashMap<String, String> signatures = new HashMap<>();
}
