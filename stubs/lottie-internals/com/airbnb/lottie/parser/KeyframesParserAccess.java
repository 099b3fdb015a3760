// Stand-in bridge into Lottie 6.1.0's package-private KeyframesParser: the app's R8 build copied
// Lottie's keyframe parsing calls out of Lottie's package, where the package-private parser and
// ValueParser cannot be reached.
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

public final class KeyframesParserAccess {
    private KeyframesParserAccess() {
    }

    /** Parses keyframes with one of Lottie's value parsers (FloatParser.INSTANCE, ...). */
    @SuppressWarnings("unchecked")
    public static <T> List<Keyframe<T>> decode(JsonReader reader, LottieComposition composition, float scale,
                                               Object valueParser, boolean multiDimensional) throws IOException {
        return KeyframesParser.parse(reader, composition, scale, (ValueParser<T>) valueParser, multiDimensional);
    }
}
