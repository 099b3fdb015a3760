// Stand-in for Play services' Api.AbstractClientBuilder as R8 renamed it (play-services-base is not
// a dependency here): builds the client of one API.
package telemetry;

public abstract class ClientBuilder {
}
