package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Stand-in for the mediation part of the Pangle (CSJ) SDK: which network serves a code id, and
 * the custom networks' adapters that the app bundles, loaded by class name and driven by bridge
 * messages (the function id under -99999987, the result type under -99999985) as the SDK drives
 * them: factory 10000 gives the adapter's init object, which takes the init request (8240) and
 * answers ready (8122) or failed (8123); the id of an ad form (20001 draw, 20002 splash, 20003
 * full-screen video, 20004 interstitial, 20005 feed, 20006 reward video, 20007 banner) gives the
 * adapter's loader of that form, which gets the load's listener and the slot and answers with 8129
 * (a listener for one ad), 8128 (the ad under 8035), 60000, 60008 or 60003 (loaded: the ads'
 * listeners, or the ad itself, under 50005) or 60001 (failed, code under 50006, message under
 * 50007). An ad handed over itself gets its listener in its listener field. The ad's listener hears
 * its events; the SDK shows an ad through the adapter ad's show (or its one method) that takes the
 * activity (the full-screen forms) or the container (the others). There is no console here: a code id
 * "network-slot" is served by that network's slot, and a full-screen code id
 * "network-interstitial-slot" by that network's interstitial slot; any other one by Pangle itself.
 */
final class MediationAdn {
    static final int DRAW = 20001;
    static final int SPLASH = 20002;
    static final int FULL_VIDEO = 20003;
    static final int INTERSTITIAL = 20004;
    static final int FEED = 20005;
    static final int REWARD_VIDEO = 20006;
    static final int BANNER = 20007;
    /** The ad events: shown, clicked, closed, played to the end, rewarded, video error, skipped. */
    static final int SHOWN = 1008;
    static final int CLICKED = 1009;
    static final int CLOSED = 1014;
    static final int COMPLETE = 1026;
    static final int REWARD = 1018;
    static final int REWARD_MAP = 60007;
    static final int ERROR = 1021;
    static final int SKIPPED = 1037;

    private static final int INIT = 10000;
    static final int ERROR_ADN = 40029;
    private static final String INTERSTITIAL_SLOT = "interstitial-";

    /** The adapter (its factory class) of each custom network. */
    private static final Map<String, String> ADAPTERS = Map.of("ks", "app.dispatch.ObjectFactory", "gdt", "ad.loader.AdapterFactory");
    /** The same events as some adapters name them: exposure, click, dismissed, video end, video error. */
    private static final Map<Integer, Integer> SAME = Map.of(60009, SHOWN, 60004, CLICKED, 60013, CLOSED, 60005, COMPLETE, 60010, ERROR);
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

    /** Why a load served no ad. */
    interface Failed {
        void failed(int code, String message);
    }

    /** Hears a served ad's events (the ids above, the message as the adapter sent it). */
    interface Events {
        void on(int event, SparseArray<Object> message);
    }

    /** One ad a network's adapter served: the adapter's ad object and the listener its events reach. */
    static final class Ad {
        final String adn;
        final String slot;
        Object adapterAd;
        Events events;
        final Function<SparseArray<Object>, Object> listener = this::onEvent;

        Ad(String[] route) {
            this.adn = route[0];
            this.slot = route[1];
        }

        private Object onEvent(SparseArray<Object> m) {
            int id = (Integer) m.get(-99999987);
            if (id == 8128) {
                adapterAd = m.get(8035);
            } else if (events != null) {
                events.on(SAME.getOrDefault(id, id), m);
            }
            return null;
        }

        /** Shows the ad through the adapter ad's method that takes the activity or the container. */
        void show(Object where) {
            try {
                showMethod(adapterAd, where instanceof Activity ? Activity.class : ViewGroup.class).invoke(adapterAd, where);
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalStateException("adapter ad can't be shown", e);
            }
        }
    }

    /** Loads an ad of that form from the network's adapter: the served ad goes to out, else the failure. */
    static void load(Context context, String[] route, int form, Consumer<Ad> out, Failed failed) {
        String slot = route[1];
        if (form == FULL_VIDEO && slot.startsWith(INTERSTITIAL_SLOT)) {
            form = INTERSTITIAL;
            slot = slot.substring(INTERSTITIAL_SLOT.length());
        }
        String[] served = {route[0], slot};
        try {
            Object loader = factory(context, route[0]).apply(message(form, Object.class));
            List<Ad> pending = new ArrayList<>();
            Ad[] ad = new Ad[1];
            Function<SparseArray<Object>, Object> loadListener = m -> {
                int id = (Integer) m.get(-99999987);
                Object ads = m.get(50005);
                if (id == 8129) {
                    pending.add(new Ad(served));
                    return pending.get(pending.size() - 1).listener;
                } else if (ad[0] == null && (id == 60000 || id == 60008 || id == 60003)) {
                    for (Ad one : pending) {
                        ad[0] = ads instanceof List && ((List<?>) ads).contains(one.listener) ? one : ad[0];
                    }
                    if (ad[0] == null && ads != null && !(ads instanceof List)) {
                        ad[0] = new Ad(served);
                        ad[0].adapterAd = ads;
                        listen(ads, ad[0].listener);
                    }
                    if (ad[0] != null) {
                        out.accept(ad[0]);
                    }
                } else if (id == 60001) {
                    Object code = m.get(50006);
                    failed.failed(code instanceof Integer ? (Integer) code : ERROR_ADN, String.valueOf(m.get(50007) != null ? m.get(50007) : code));
                } else if (ad[0] != null) {
                    // An ad's events that its adapter sends through the load's listener.
                    ad[0].listener.apply(m);
                }
                return null;
            };
            field(loader, Function.class).set(loader, loadListener);
            Method load = loadMethod(loader);
            Object slotValues = slot(load.getParameterTypes()[1], slot, form);
            for (Field f : loader.getClass().getFields()) {
                if (f.getType() == load.getParameterTypes()[1]) {
                    f.set(loader, slotValues);
                }
            }
            load.invoke(loader, context, slotValues);
        } catch (ReflectiveOperationException | RuntimeException e) {
            failed.failed(ERROR_ADN, "adapter of " + route[0] + " failed: " + e);
        }
    }

    /** Hands an ad that was handed over itself its listener: its listener field. */
    private static void listen(Object adapterAd, Function<SparseArray<Object>, Object> listener) {
        try {
            Field f = field(adapterAd, Function.class);
            if (!Modifier.isFinal(f.getModifiers())) {
                f.set(adapterAd, listener);
            }
        } catch (ReflectiveOperationException ignored) {
            // An ad without a listener field sends its events through the load's listener.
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
    private static Object slot(Class<?> type, String slotId, int form) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            switch (m.getName()) {
                case "getCodeId":
                case "getPositionId":
                    return slotId;
                case "getAdCount":
                    return 1;
                case "isConfigFeed":
                    // The feed form is served as a template (the network renders it).
                    return form == FEED;
                case "getExtras":
                    return new HashMap<String, Object>();
                default:
                    Class<?> r = m.getReturnType();
                    Object none = r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : null;
                    return r == boolean.class ? (Object) false : none;
            }
        });
    }

    /** The loader's load: "load" or "loadAd", taking the context and the slot. */
    private static Method loadMethod(Object loader) throws NoSuchMethodException {
        for (Method m : loader.getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if ((m.getName().equals("load") || m.getName().equals("loadAd")) && p.length == 2 && p[0] == Context.class) {
                return m;
            }
        }
        throw new NoSuchMethodException(loader.getClass().getName() + ".load(Context, slot)");
    }

    private static Field field(Object o, Class<?> type) throws NoSuchFieldException {
        for (Field f : o.getClass().getFields()) {
            if (f.getType() == type) {
                return f;
            }
        }
        throw new NoSuchFieldException(type.getName());
    }

    /** The ad's method that takes only where it shows: its show, else its one such method. */
    private static Method showMethod(Object ad, Class<?> where) throws NoSuchMethodException {
        Method found = null;
        for (Method m : ad.getClass().getMethods()) {
            if (m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == where && (found == null || m.getName().equals("show"))) {
                found = m;
            }
        }
        if (found == null) {
            throw new NoSuchMethodException(ad.getClass().getName() + "(" + where.getSimpleName() + ")");
        }
        return found;
    }
}
