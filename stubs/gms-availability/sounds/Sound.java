// Stand-in for Google Play services' Api.Client (renamed by R8): a client names the lowest
// Google Play services version it needs.
package sounds;

public interface Sound {
    int requiredVersion();
}
