// Stand-in for Play services' Api.ClientKey as R8 renamed it (play-services-base is not a
// dependency here): the key a built client is kept under.
package api;

public final class ClientKey {
}
