package com.lorradex.nzh;

/** A unit of SDK work that SdkTaskRunner runs. */
public interface SdkTask {
    void execute();
}
