/*
 * Dynamic-proxy handler for the history-fetch callback of the live IM manager. On onSuccess it
 * logs the first argument's type and a truncated string preview. It then feeds each non-null
 * element to LiveImManager.dispatchRealMessage in the result's iteration order, treating the
 * result as a List first and otherwise as any Iterable. On onError it only logs the code and
 * message. Object's hashCode and equals are answered by identity.
 */
package app.live.im;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

import app.checks.AppUtils;
import app.core.AppLog;

import app.text.StringUtils2;

import app.collections.ArgsAccess;

public final class HistoryCallbackProxy implements InvocationHandler {

    public final LiveImManager owner;

    public HistoryCallbackProxy(LiveImManager liveImManager) {
        this.owner = liveImManager;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        LiveImManager liveImManager = this.owner;
        AppUtils.checkNotNullParameter(liveImManager, "this$0");
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class && "hashCode".equals(name)) {
            return System.identityHashCode(obj);
        }
        if (method.getDeclaringClass() == Object.class && "equals".equals(name)) {
            return objArr != null && objArr.length == 1 && obj == objArr[0];
        }
        // Counts dispatched messages only in the Iterable fallback; the List branch logs the list
        // size instead.
        int count = 0;
        if (AppUtils.objectsEqual(name, "onSuccess")) {
            Object arg0;
            if (objArr != null && objArr.length != 0) {
                arg0 = objArr[0];
            } else {
                arg0 = null;
            }
            StringBuilder sb = new StringBuilder("拉历史 onSuccess 触发: arg0Type=")
                    .append(arg0 != null ? arg0.getClass().getName() : null).append(" arg0ToString=");
            String text;
            String preview;
            // A null argument or a null toString leaves preview null, which the StringBuilder
            // appends as the text null.
            if (arg0 != null && (text = arg0.toString()) != null) {
                preview = StringUtils2.truncate(300, text);
            } else {
                preview = null;
            }
            Log.e("LiveIMManager", sb.append(preview).toString());
            if (arg0 instanceof List) {
                List list = (List) arg0;
                Log.e("LiveIMManager", "✅ 拉到历史消息 " + list.size() + " 条，按时间顺序投递到评论区");
                AppLog.logError("LiveIMManager 拉到历史消息 " + list.size() + " 条");
                // Null elements are skipped, so dispatchRealMessage never receives null from this
                // loop.
                for (Object message : (Iterable) arg0) {
                    if (message != null) {
                        liveImManager.dispatchRealMessage(message);
                    }
                }
            } else if (arg0 != null) {
                Log.e("LiveIMManager", "❌ onSuccess 返回的非 List: " + arg0.getClass().getName() + "，尝试遍历…");
                // Fall back to any iterable result; failures are swallowed
                try {
                    if (arg0 instanceof Iterable) {
                        for (Object message : (Iterable) arg0) {
                            if (message != null) {
                                liveImManager.dispatchRealMessage(message);
                                count++;
                            }
                        }
                        Log.e("LiveIMManager", "通过 Iterable 拉到历史消息 " + count + " 条");
                    }
                } catch (Throwable th) {
                    // createFailure wraps the throwable and its result is discarded. An exception
                    // partway through the iteration stops further dispatching but keeps the
                    // messages already sent, and the count log is skipped.
                    AppUtils.createFailure(th);
                }
            } else {
                Log.e("LiveIMManager", "onSuccess 返回 null 或空，无历史消息");
            }
        } else if (AppUtils.objectsEqual(name, "onError")) {
            // Uses the same defaults as the success path: a missing or non-Integer code becomes
            // -1, and a missing or non-String message becomes empty.
            Object arg0 = objArr != null ? ArgsAccess.getArg(0, objArr) : null;
            Integer value = arg0 instanceof Integer ? (Integer) arg0 : null;
            int code = value != null ? value.intValue() : -1;
            Object arg1 = objArr != null ? ArgsAccess.getArg(1, objArr) : null;
            String message = arg1 instanceof String ? (String) arg1 : null;
            if (message == null) {
                message = "";
            }
            Log.e("LiveIMManager", "拉历史消息失败 code=" + code + " msg=" + message + "（不影响实时消息接收）");
            AppLog.logError("LiveIMManager 拉历史消息失败 code=" + code + " msg=" + message
                    + "（只影响入群前历史评论展示，实时消息正常）");
        }
        return null;
    }
}
