package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ads SDK's video settings of a feed ad.
 */
public interface KsAdVideoPlayConfig {
}
