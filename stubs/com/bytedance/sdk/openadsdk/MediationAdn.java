package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the mediation part of the Pangle (CSJ) SDK: which network serves a code id, and
 * the custom networks' adapters that the app bundles, loaded by class name and driven by bridge
 * messages (the function id under -99999987, the result type under -99999985) as the SDK drives
 * them: factory 10000 gives the adapter's init object, which takes the init request (8240) and
 * answers ready (8122) or failed (8123); a factory id gives the loader of an ad form, which gets
 * the load's listener and the slot and answers with 8129 (a listener for one ad), 8128 (the ad
 * under 8035), 60000 (loaded) or 60001 (failed, code under 50006, message under 50007). The ad's
 * listener hears its play events. There is no console here: a code id "network-slot" is served by
 * that network's slot, any other one by Pangle itself.
 */
final class MediationAdn {
    /** The init object's, and the reward video loader's, factory ids. */
    private static final int INIT = 10000;
    private static final int REWARD_VIDEO = 20006;
    private static final int ERROR_ADN = 40029;

    /** The adapter (its factory class) of each custom network. */
    private static final Map<String, String> ADAPTERS = Collections.singletonMap("ks", "app.dispatch.ObjectFactory");
    private static final Map<String, Function<SparseArray<Object>, Object>> factories = new HashMap<>();

    private MediationAdn() {
    }

    /** {network, its slot} when a custom network serves the code id, else null. */
    static String[] route(String codeId) {
        int dash = codeId == null ? -1 : codeId.indexOf('-');
        if (dash < 0 || !ADAPTERS.containsKey(codeId.substring(0, dash))) {
            return null;
        }
        return new String[]{codeId.substring(0, dash), codeId.substring(dash + 1)};
    }

    static SparseArray<Object> message(int id, Class<?> type) {
        SparseArray<Object> m = new SparseArray<>();
        m.put(-99999987, id);
        m.put(-99999985, type);
        return m;
    }

    /** Loads a reward video from the network's adapter; the outcome goes to the app's listener. */
    static void loadRewardVideo(Context context, String[] route, TTAdNative.RewardVideoAdListener listener) {
        try {
            Function<SparseArray<Object>, Object> factory = factory(context, route[0]);
            Object loader = factory.apply(message(REWARD_VIDEO, Object.class));
            TTRewardVideoAd[] ad = new TTRewardVideoAd[1];
            Function<SparseArray<Object>, Object> loadListener = m -> {
                int id = (Integer) m.get(-99999987);
                if (id == 8129) {
                    ad[0] = new TTRewardVideoAd(route[1], route[0]);
                    return ad[0].adnListener;
                } else if (id == 60000 && ad[0] != null && ((List<?>) m.get(50005)).contains(ad[0].adnListener)) {
                    listener.onRewardVideoAdLoad(ad[0]);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad[0]);
                } else if (id == 60001) {
                    Object code = m.get(50006);
                    listener.onError(code instanceof Integer ? (Integer) code : ERROR_ADN, String.valueOf(m.get(50007)));
                }
                return null;
            };
            field(loader, Function.class).set(loader, loadListener);
            Method load = method(loader, "load", Context.class);
            load.invoke(loader, context, slot(load.getParameterTypes()[1], route[1]));
        } catch (ReflectiveOperationException | RuntimeException e) {
            listener.onError(ERROR_ADN, "adapter of " + route[0] + " failed: " + e);
        }
    }

    /** Shows an adapter's ad: the ad object's method that takes the activity. */
    static void show(Object adapterAd, Activity activity) {
        try {
            method(adapterAd, null, Activity.class).invoke(adapterAd, activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("adapter ad can't be shown", e);
        }
    }

    /** The network's adapter factory, its init object initialized once (8240, ready 8122). */
    @SuppressWarnings("unchecked")
    private static synchronized Function<SparseArray<Object>, Object> factory(Context context, String adn)
            throws ReflectiveOperationException {
        Function<SparseArray<Object>, Object> factory = factories.get(adn);
        if (factory == null) {
            factory = (Function<SparseArray<Object>, Object>) Class.forName(ADAPTERS.get(adn)).getDeclaredConstructor().newInstance();
            Function<SparseArray<Object>, Object> init = (Function<SparseArray<Object>, Object>) factory.apply(message(INIT, Object.class));
            boolean[] ready = new boolean[1];
            SparseArray<Object> config = new SparseArray<>();
            config.put(3, TTAdSdk.appId());
            config.put(8300, (Function<SparseArray<Object>, Object>) m -> {
                ready[0] |= Integer.valueOf(8122).equals(m.get(-99999987));
                return null;
            });
            SparseArray<Object> request = message(8240, Void.class);
            request.put(8009, context.getApplicationContext());
            request.put(8424, config);
            init.apply(request);
            if (!ready[0]) {
                throw new IllegalStateException(adn + " adapter not ready");
            }
            factories.put(adn, factory);
        }
        return factory;
    }

    /** The slot as the adapter reads it (an interface of the adapter's load): the network's slot id. */
    private static Object slot(Class<?> type, String slotId) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "getCodeId":
                case "getPositionId":
                    return slotId;
                case "getAdCount":
                    return 1;
                case "getExtras":
                    return new HashMap<String, Object>();
                default:
                    Class<?> r = m.getReturnType();
                    Object none = r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : null;
                    return r == boolean.class ? (Object) false : none;
            }
        });
    }

    private static Field field(Object o, Class<?> type) throws NoSuchFieldException {
        for (Field f : o.getClass().getFields()) {
            if (f.getType() == type) {
                return f;
            }
        }
        throw new NoSuchFieldException(type.getName());
    }

    private static Method method(Object o, String name, Class<?> first) throws NoSuchMethodException {
        for (Method m : o.getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if ((name == null || m.getName().equals(name)) && p.length > 0 && p[0] == first && (name != null || p.length == 1)) {
                return m;
            }
        }
        throw new NoSuchMethodException(o.getClass().getName() + "(" + first.getSimpleName() + ")");
    }
}
