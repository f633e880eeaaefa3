/*
 * Implements a dynamic-proxy handler that turns calls on a success/error callback interface into
 * calls to two Kotlin functions. A call named onSuccess runs the no-argument function. A call
 * named onError pulls an integer code and a message from the arguments and passes them to the
 * two-argument function. Object's hashCode and equals are answered by identity.
 */
package app.live.im;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.checks.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.collections.ArgsAccess;

public final class CallbackProxy implements InvocationHandler {

    public final Function0 onSuccess;
    public final Function2 onFail;

    public CallbackProxy(Function0 function0, Function2 function2) {
        this.onSuccess = function0;
        this.onFail = function2;
    }

    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        Function0 function0 = this.onSuccess;
        AppUtils.checkNotNullParameter(function0, "$onSuccess");
        Function2 function2 = this.onFail;
        AppUtils.checkNotNullParameter(function2, "$onFail");
        String name = method.getName();
        // hashCode and equals are answered before the name matching, so they never reach either
        // callback.
        if (method.getDeclaringClass() == Object.class && "hashCode".equals(name)) {
            return System.identityHashCode(obj);
        }
        if (method.getDeclaringClass() == Object.class && "equals".equals(name)) {
            return objArr != null && objArr.length == 1 && obj == objArr[0];
        }
        if (AppUtils.objectsEqual(name, "onSuccess")) {
            function0.invoke();
        } else if (AppUtils.objectsEqual(name, "onError")) {
            // A missing or non-Integer first argument becomes -1, and a missing or non-String
            // second argument becomes an empty string, so onFail always receives a code and a
            // non-null message.
            Object arg0 = objArr != null ? ArgsAccess.getArg(0, objArr) : null;
            Integer value = arg0 instanceof Integer ? (Integer) arg0 : null;
            int intValue = value != null ? value.intValue() : -1;
            Object arg1 = objArr != null ? ArgsAccess.getArg(1, objArr) : null;
            String message = arg1 instanceof String ? (String) arg1 : null;
            if (message == null) {
                message = "";
            }
            function2.invoke(Integer.valueOf(intValue), message);
        }
        // Returns null for every other method; names other than onSuccess and onError are ignored.
        return null;
    }
}
