package app.core;

/** State shared by the common helpers (CommonUtils.commonState). */
public final class CommonState {
}
