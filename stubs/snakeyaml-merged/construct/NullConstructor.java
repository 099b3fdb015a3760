// Stand-in for snakeyaml-engine's ConstructYamlNull (renamed by R8): builds null from a scalar. Tagged scalars are built
// by the loader; the app only registers these per tag.
package construct;

public final class NullConstructor {
}
