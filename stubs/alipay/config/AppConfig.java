// Stand-in for the Alipay SDK's build config (not served): the distribution channel the SDK was
// built for; this build names none, so the client tag stays plain.
package config;

public final class AppConfig {
    public static final String CHANNEL = "";

    private AppConfig() {
    }
}
