/*
 * Models a master playlist: its variants; its video, audio, subtitle and closed-caption
 * renditions; and its session keys, variables and session data, all held as unmodifiable lists or
 * maps. The constructor also builds urls, the distinct URLs of variants and renditions in the
 * order they are first seen. copy makes a new playlist narrowed by stream keys through
 * filterByTrackType, and that new instance computes its own urls.
 */
package app.playlist;

import android.net.Uri;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Represents a master playlist.
 */
public class MasterPlaylist extends Playlist {

	/**
	 * Shared instance with every list and map empty and no muxed audio format, so its urls list is
	 * empty too.
	 */
	public static final MasterPlaylist EMPTY = new MasterPlaylist(
            /* baseUri= */ "",
					Collections.emptyList(),
            /* variants= */ Collections.emptyList(),
            /* videos= */ Collections.emptyList(),
            /* audios= */ Collections.emptyList(),
            /* subtitles= */ Collections.emptyList(),
            /* closedCaptions= */ Collections.emptyList(),
            /* muxedAudioFormat= */ null,
					Collections.emptyList(),
            /* hasIndependentSegments= */ false,
					Collections.emptyMap(),
            /* sessionData= */ Collections.emptyList());

        public final List audios;
        public final List closedCaptions;
        public final Format drmInitData;
        public final Map variables;
        public final List sessionData;
        public final List variants;
        public final List subtitles;
        public final List videos;
        public final List urls;
        public final List sessionKeys;

        public MasterPlaylist(
			String baseUri,
			List tags,
			List variants,
			List videos,
			List audios,
			List subtitles,
			List closedCaptions,
			Format muxedAudioFormat,
			List sessionKeys,
			boolean hasIndependentSegments,
			Map variables,
			List sessionData) {

				super(baseUri, hasIndependentSegments, tags);

                ArrayList urlList = new ArrayList<>();
                // Variant URLs come first and are deduplicated with equals; unlike rendition URLs,
                // a null variant URL is kept once. Each element must be a Variant or the cast
                // throws ClassCastException.
                for (int i = 0; i < variants.size(); i++) {
                        Uri url = ((Variant) variants.get(i)).url;
                        if (!urlList.contains(url)) {
                                urlList.add(url);
                        }
                }

                // Rendition URLs are appended in this fixed order; e.g. variants a, b, a and audio
                // renditions b then c give urls a, b, c.
                addUrls(videos, urlList);
                addUrls(audios, urlList);
                addUrls(subtitles, urlList);
                addUrls(closedCaptions, urlList);

                this.urls = Collections.unmodifiableList(urlList);
                // These are read-only views over the caller's lists, not copies, so each argument
                // must be non-null.
                this.variants = Collections.unmodifiableList(variants);
                this.audios = Collections.unmodifiableList(audios);
                this.videos = Collections.unmodifiableList(videos);
                this.subtitles = Collections.unmodifiableList(subtitles);
                this.closedCaptions = Collections.unmodifiableList(closedCaptions);

                this.drmInitData = muxedAudioFormat;
                // Only sessionKeys may be null, and it then stays null rather than becoming an
                // empty list.
                this.sessionKeys = sessionKeys != null ? Collections.unmodifiableList(sessionKeys) : null;
                this.variables = Collections.unmodifiableMap(variables);
                this.sessionData = Collections.unmodifiableList(sessionData);
        }

        /**
         * Appends each non-null rendition URL that outUrls does not already hold; each element
         * must be a Rendition.
         */
        public static void addUrls(List items, ArrayList<Uri> outUrls) {
                for (int outer = 0; outer < items.size(); outer++) {
                        Uri url = ((Rendition) items.get(outer)).url;
                        if (url != null && !outUrls.contains(url)) {
                                outUrls.add(url);
                        }
                }
        }

        /**
         * Keeps the item at index i when some key has groupIndex equal to trackType and
         * streamIndex equal to i. The output follows item order, not key order, and the break
         * stops a repeated key from adding an item twice. E.g. items A, B, C with keys (0,2),
         * (1,0), (0,0) and trackType 0 give A, C.
         */
        public static <T> ArrayList<T> filterByTrackType(
                        List<T> items, List<StreamKey> streamKeys, int trackType) {
                ArrayList<T> filtered = new ArrayList<>(streamKeys.size());
                for (int i = 0; i < items.size(); i++) {
                        T item = items.get(i);
                        for (int j = 0; j < streamKeys.size(); j++) {
                                StreamKey key = streamKeys.get(j);
                                if (key.groupIndex == trackType && key.streamIndex == i) {
                                        filtered.add(item);
                                        break;
                                }
                        }
                }
                return filtered;
        }

        @Override
        public final Object copy(List streamKeys) {
                return new MasterPlaylist(
                baseUrl,
                tags,
                filterByTrackType(variants, streamKeys, 0),
                /* videos= */ Collections.emptyList(),
                filterByTrackType(audios, streamKeys, 1),
                filterByTrackType(subtitles, streamKeys, 2),
                /* closedCaptions= */ Collections.emptyList(),
                drmInitData,
                sessionKeys,
                hasIndependentSegments,
                variables,
                sessionData);
        }

}
