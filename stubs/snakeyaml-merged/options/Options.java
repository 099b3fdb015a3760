// Stand-in for snakeyaml-engine's LoadSettings (renamed by R8): the settings a load runs with; the
// app uses the defaults only.
package options;

public final class Options {
}
