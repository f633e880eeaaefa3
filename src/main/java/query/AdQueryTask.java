package query;

import java.util.Map;
import java.util.concurrent.Callable;

import ads.adapter.AdManager;

/**
 * Runs a data query of the GDT SDK on the worker pool.
 */
public final class AdQueryTask implements Callable<Map> {
    public final AdManager manager;
    public final Map params;

    public AdQueryTask(AdManager manager, Map params) {
        this.manager = manager;
        this.params = params;
    }

    @Override
    public Map call() {
        return AdManager.queryData(params);
    }
}
