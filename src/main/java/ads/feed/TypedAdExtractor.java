/*
 * Stores a fixed kind next to the context handed to its native-ad parser base.
 */
package ads.feed;

import c1.AdContext;

public final class TypedAdExtractor extends NativeAdParserBase {
    public final int kind;

    public TypedAdExtractor(AdContext context, int kind) {
        super(context);
        this.kind = kind;
    }
}
