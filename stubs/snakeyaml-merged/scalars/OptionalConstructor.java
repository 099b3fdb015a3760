// Stand-in for snakeyaml-engine's ConstructOptionalClass (renamed by R8): null to empty. Tagged scalars are built
// by the loader; the app only registers these per tag.
package scalars;

public final class OptionalConstructor {
}
