/*
 * Builds named items for a period from two formatters, using the inherited range start, sample
 * list and segment duration to number and time them. getSegment makes a single title item, and
 * getDurationUs returns how many items the period holds. getSegmentAt makes the item for one
 * index. Each generated name comes from the key and version of the LoaderGroup's filter.
 */
package media.timeline;

import app.net.MultiStateHolder;
import ui.ResultFilter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

public final class TemplatePeriod extends RewardItem {

    public final MultiStateHolder titleFormatter;
    public final MultiStateHolder rangeFormatter;
    public final long lastIndex;

    public TemplatePeriod(AdItem template, long durationUs, long periodDurationMs, long segmentCount, long recordCount,
                          long segmentDurationMs, List<?> samples, long mediaTimeScale, MultiStateHolder titleFormatter,
                          MultiStateHolder rangeFormatter, long firstTimeMs, long periodStartProgressMs) {
        super(template, durationUs, periodDurationMs, segmentCount, segmentDurationMs, samples, mediaTimeScale,
                firstTimeMs, periodStartProgressMs);
        this.titleFormatter = titleFormatter;
        this.rangeFormatter = rangeFormatter;
        // Taken from recordCount; a value of -1 sends getDurationUs to its computed path.
        this.lastIndex = recordCount;
    }

    @Override
    public final AdItem getSegment(LoaderGroup loaderGroup) {
        MultiStateHolder formatter = titleFormatter;
        if (formatter != null) {
            ResultFilter res = loaderGroup.filter;
            String name = formatter.buildMessage(res.key, 0L, res.version, 0L);
            return new AdItem(0L, -1L, name);
        } else {
            return template;
        }
    }

    @Override
    public final long getDurationUs(long startIndex) {
        List<?> timeRange = this.segments;
        if (timeRange != null) {
            // Despite the name, the result is a count: the sample list's size when there is one,
            // otherwise lastIndex - rangeStart + 1, so indexes 5 to 9 give 5.
            return timeRange.size();
        }

        long last = lastIndex;
        if (last != -1L) {
            return last - rangeStart + 1;
        } else {
            // Otherwise the count is startIndex × timescale ÷ (segmentDurationUs × 1,000,000),
            // rounded up, computed in BigInteger so the product cannot overflow. For example,
            // 11,000,000, 1000 and 2000 give 5.5, so 6.
            return startIndex != -9223372036854775807L ?
                    new BigDecimal(BigInteger.valueOf(startIndex).multiply(BigInteger.valueOf(timescale)))
                            .divide(new BigDecimal(BigInteger.valueOf(segmentDurationUs)
                                    .multiply(BigInteger.valueOf(1000000L))), 0, RoundingMode.CEILING)
                            .toBigIntegerExact()
                            .longValue() : -1L;
        }
    }

    @Override
    public final AdItem getSegmentAt(long counter, LoaderGroup loaderGroup) {
        long timeDelta;
        long startedAt0 = this.rangeStart;
        List<?> sampleTimes = this.segments;
        if (sampleTimes != null) {
            // The offset counter - rangeStart indexes the sample list and must lie within it.
            AliPayTask item = (AliPayTask) sampleTimes.get((int) (counter - startedAt0));
            timeDelta = item.startTimeUs;
        } else {
            // Without samples, the time is offset × segmentDurationUs, so rangeStart 1, counter 4
            // and a duration of 2000 give 6000.
            timeDelta = (counter - startedAt0) * segmentDurationUs;
        }

        ResultFilter res = loaderGroup.filter;
        String name = rangeFormatter.buildMessage(res.key, counter, res.version, timeDelta);
        return new AdItem(0L, -1L, name);
    }
}
