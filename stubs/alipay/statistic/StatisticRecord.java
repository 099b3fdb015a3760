// Stand-in for the Alipay SDK (not served): one payment statistic record: kind, time, device, sequence number.
package statistic;

import callback.CommitSink;

public final class StatisticRecord {
  public final String type;
  public final long timeStamp;
  public final StatisticInfo info;
  public final short seq;
  public final CommitSink sink;

  private StatisticRecord(String type, long timeStamp, StatisticInfo info, short seq, CommitSink sink) {
    this.type = type;
    this.timeStamp = timeStamp;
    this.info = info;
    this.seq = seq;
    this.sink = sink;
  }

  public static StatisticRecord create(String type, long timeStamp, StatisticInfo info, short seq, CommitSink sink) {
    return new StatisticRecord(type, timeStamp, info, seq, sink);
  }
}
