// Stand-in for the FunAdSdk ad mediation SDK (not served): options of a network module.
package adkit;

public class ModuleOptions {
}
