// Stand-in for snakeyaml-engine's ConstructYamlJsonInt (renamed by R8): Integer, Long or BigInteger. Tagged scalars are built
// by the loader; the app only registers these per tag.
package scalars;

public final class IntConstructor {
}
