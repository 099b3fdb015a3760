package app.subscribe.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 日期格式转换工具类
 */
public abstract class DateFormatUtils {
    /**
     * 缓存日期转换器
     */
    public static final ThreadLocalCache cache = new ThreadLocalCache(0);

    /**
     * SimpleDateFormat is not thread-safe, so each thread keeps one formatter per pattern. Each
     * uses the default locale at the time it is created.
     */
    public static String format(long millis, String format) {
        Map cache2 = (Map) cache.get();
        DateFormat dateFormat = (SimpleDateFormat) cache2.get(format);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(format);
            cache2.put(format, dateFormat);
        }
        return dateFormat.format(new Date(millis));
    }
}
