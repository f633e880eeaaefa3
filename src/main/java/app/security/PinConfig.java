/*
 * Holds the static pin table that HostVerifier reads in its pinning mode. It maps four host names
 * to a one-element set of "sha256/"-prefixed key digests each, and also holds a shared pinning
 * verifier and a Lazy built from CertificatePinnerProvider. The static initializer assigns pins
 * before pinningVerifier is created.
 */
package app.security;

import java.util.Map;
import java.util.Set;

import sets.BundleDumpKt;

import collections.MapUtils;

import app.checks.TextHelper;
import app.tuple.KeyValuePair;
import kotlin.Lazy;

public abstract class PinConfig {
    public static final Lazy lazyFactory;
    public static final HostVerifier pinningVerifier;
    public static final Map<String, Set<String>> pins;

    static {
        Map<String, Set<String>> map = MapUtils.mapOf(
                new KeyValuePair("api.stage-host.example",
                        BundleDumpKt.setOf("sha256/0hEdZ0M/I11u7+KTr9eU++2tdRONeIK0ROUBUYHVcGw=")),
                new KeyValuePair("log.stage-host.example",
                        BundleDumpKt.setOf("sha256/0hEdZ0M/I11u7+KTr9eU++2tdRONeIK0ROUBUYHVcGw=")),
                new KeyValuePair("api.prod-host.example",
                        BundleDumpKt.setOf("sha256/OCrQvOGYHPivOzJg8xWrzW8mB90yq/CXaZAAQ29CGVM=")),
                new KeyValuePair("log.prod-host.example",
                        BundleDumpKt.setOf("sha256/OCrQvOGYHPivOzJg8xWrzW8mB90yq/CXaZAAQ29CGVM="))
        );
        pins = map;
        lazyFactory = TextHelper.lazy(CertificatePinnerProvider.Companion.getInstance());
        // Mode 1 makes verify run the default hostname check and then compare the peer keys
        // against pins.
        pinningVerifier = new HostVerifier(1);
    }

    public static HostVerifier getPinningVerifier() {
        return pinningVerifier;
    }
}
