// Stand-in for the Alipay SDK (not served): where a statistic record's entries are collected before it is sent.
package callback;

import java.util.ArrayList;
import java.util.List;

public final class CommitSink {
  public final List<String> entries = new ArrayList<>();
}
