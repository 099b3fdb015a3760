// Stand-in for the Alipay SDK (not served): the stored statistic messages (key -> message), with a status code.
package statistic;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;

public final class LoginHolder {
  public final int code;
  public Object state;

  /** An empty record with the given status. */
  public LoginHolder(int code, int unused) {
    this.code = code;
    this.state = new LinkedHashMap<String, String>();
  }

  public LoginHolder(int code, int unused, int unused2) {
    this.code = code;
  }

  /** The messages as a JSON array of [key, value] pairs, as loadStatistics reads them. */
  public String toJsonString() {
    JSONArray array = new JSONArray();
    if (state instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) state).entrySet()) {
        JSONArray pair = new JSONArray();
        pair.put(String.valueOf(entry.getKey()));
        pair.put(String.valueOf(entry.getValue()));
        array.put(pair);
      }
    }
    return array.toString();
  }
}
