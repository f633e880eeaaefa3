/*
 * Maps a native interaction listener to an integer type code and to a handler object by probing a
 * fixed sequence of handler classes through their static isApplicable checks. Both methods stop at
 * the first check that passes, so branch order sets precedence when a listener satisfies several
 * checks.
 */
package com.rensavex.handler;

import com.rensavex.listener.NativeInteractionListener;
import com.rensavex.activity.TTBaseVideoActivity;

@com.rensavex.annotation.Descriptor(data = {0, 1, 121, 24})
public class HandlerDispatcher {

    // Returns the type code reported by the first matching class; BookItem is tested ahead of
    // StandardTypeHandler here, the reverse of the order in createHandler.
    public static int resolveType(NativeInteractionListener listener) {

        if (BookItem.isApplicable(listener)) {

            return BookItem.getType(listener);

        } else if (StandardTypeHandler.isApplicable(listener)) {

            return StandardTypeHandler.getType(listener);

        } else if (AlternateTypeHandler.isApplicable(listener)) {

            return AlternateTypeHandler.getType(listener);

        } else if (ClickListener.isApplicable(listener)) {

            return ClickListener.getType(listener);

        } else if (ClearScreenCallback.isApplicable(listener)) {

            return ClearScreenCallback.getType(listener);

        } else if (ExtendedTypeHandler.isApplicable(listener)) {

            return ExtendedTypeHandler.getType(listener);

        } else if (CustomTypeHandler.isApplicable(listener)) {

            return CustomTypeHandler.getType(listener);

        } else if (FallbackTypeHandler.isApplicable(listener)) {

            return FallbackTypeHandler.getType(listener);

        } else {

            // -1 signals that no class accepted the listener.
            return -1;

        }
    }

    // Builds the handler for the first matching class, passing both the activity and the listener
    // to its constructor.
    public static TypeHandler createHandler(TTBaseVideoActivity activity , NativeInteractionListener listener) {

        // EventDispatcher is checked first and is the only check that also looks at the activity;
        // resolveType never tests it.
        if (EventDispatcher.isApplicable(activity , listener)) {

            return new EventDispatcher(activity , listener);

        } else if (StandardTypeHandler.isApplicable(listener)) {

            return  new StandardTypeHandler(activity , listener);

        } else if (BookItem.isApplicable(listener)) {

            return  new BookItem(activity , listener);

        } else if (AlternateTypeHandler.isApplicable(listener)) {

            return  new AlternateTypeHandler( activity , listener);

        } else if (ClickListener.isApplicable(listener)) {

            return  new ClickListener( activity , listener);

        } else  if (ClearScreenCallback.isApplicable(listener)) {

            return  new ClearScreenCallback( activity , listener);

        }  else  if (ExtendedTypeHandler.isApplicable(listener)) {

            return  new ExtendedTypeHandler( activity , listener);

        } else  if (CustomTypeHandler.isApplicable(listener)) {

            return  new CustomTypeHandler( activity , listener);

        } else if (FallbackTypeHandler.isApplicable(listener)) {

            return  new FallbackTypeHandler( activity , listener);

        }
        // Callers receive null when no check accepts the listener and must handle that case.
        return null;
    }

}
