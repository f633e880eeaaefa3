/*
 * Lets code outside com.airbnb.lottie.parser call the package-private KeyframesParser; it works
 * only because this class sits in that same package.
 */
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

public final class KeyframesAccess {

    // Reaches the package-private KeyframesParser; valueParser must be one of lottie's ValueParsers
    @SuppressWarnings("unchecked")
    public static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale, Object valueParser, boolean multiDimensional) throws IOException {
        // An object that is not a ValueParser fails right here. A parser of the wrong value type
        // is not caught until the keyframe values are used.
        return KeyframesParser.parse(reader, composition, scale, (ValueParser<T>) valueParser, multiDimensional);
    }
}
