// Stand-in for a snakeyaml-engine start-up hook (renamed by R8), run before the first load; nothing
// needs setting up here.
package services;

public final class Startup {
    public static void run() {
    }
}
