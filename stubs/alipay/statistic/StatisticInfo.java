// Stand-in for the Alipay SDK (not served): the device part of a payment statistic record.
package statistic;

public final class StatisticInfo {
  public final String deviceId;

  public StatisticInfo(String deviceId) {
    this.deviceId = deviceId == null ? "" : deviceId;
  }
}
