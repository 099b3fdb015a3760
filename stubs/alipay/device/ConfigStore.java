// Stand-in for the Alipay SDK's in-process config (not served): the trides key of this process.
package device;

public final class ConfigStore {
    public static volatile String tridesKey;

    private ConfigStore() {
    }
}
