/*
 * Declares an ObjectEncoder whose static block builds descriptors for tags 1, 2 and 3 in sequence.
 * Each descriptor is annotated with DividerParams, and nextField then starts the next builder.
 * encode gets the value and an EncoderContext through Object parameters.
 */
package app.deviceid;

import d3.EncoderContext;
import d3.ObjectEncoder;

public final class ProtoEncoderThreeFieldsC implements ObjectEncoder {
    /**
     * Shared instance; the constructor stays public, so more instances can exist.
     */
    public static final ProtoEncoderThreeFieldsC INSTANCE = new ProtoEncoderThreeFieldsC();

    public ProtoEncoderThreeFieldsC() {
    }

    // field descriptors for tags 1 to 3
    static {
        C.DescriptorBuilder descriptorBuilder = new C.DescriptorBuilder(7);
        descriptorBuilder.tag = 1;
        C.DescriptorBuilder descriptorBuilder2 = A.StringUtils.nextField(A.StringUtils.annotate(DividerParams.class, descriptorBuilder.build()), 7);
        descriptorBuilder2.tag = 2;
        C.DescriptorBuilder descriptorBuilder3 = A.StringUtils.nextField(A.StringUtils.annotate(DividerParams.class, descriptorBuilder2.build()), 7);
        descriptorBuilder3.tag = 3;
        A.StringUtils.endFields(A.StringUtils.annotate(DividerParams.class, descriptorBuilder3.build()));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        androidx.concurrent.futures.a.w(obj);
        // This cast throws ClassCastException unless the caller passes an EncoderContext.
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
