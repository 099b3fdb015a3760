// Stand-in for Play services base (com.google.android.gms.common.api.internal, not served; R8-renamed): the sign-in client builder (Api.AbstractClientBuilder).
package app.builder;

public abstract class ClientBuilder {
}
