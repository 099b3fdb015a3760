// Stand-in for ExoPlayer's DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier (private in
// exoplayer-extractor 2.19.1): loads the constructor of an optional extension extractor.
package format;

import com.google.android.exoplayer2.extractor.Extractor;
import java.lang.reflect.Constructor;

public interface ExtractorFactory {
    Constructor<? extends Extractor> loadConstructor() throws ReflectiveOperationException;
}
