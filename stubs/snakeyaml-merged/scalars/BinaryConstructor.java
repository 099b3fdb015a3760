// Stand-in for snakeyaml-engine's ConstructYamlBinary (renamed by R8): base64 to bytes. Tagged scalars are built
// by the loader; the app only registers these per tag.
package scalars;

public final class BinaryConstructor {
}
