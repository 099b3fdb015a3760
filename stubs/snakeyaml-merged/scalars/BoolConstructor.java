// Stand-in for snakeyaml-engine's ConstructYamlJsonBool (renamed by R8). Tagged scalars are built
// by the loader; the app only registers these per tag.
package scalars;

public final class BoolConstructor {
}
