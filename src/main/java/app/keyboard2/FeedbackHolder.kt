package app.keyboard2

import android.app.AlertDialog
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import audio.SoundHolder
import availability.DefaultSoundLoader
import availability.SoundLoader
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import callbacks.TargetHandler
import com.google.android.exoplayer2.util.Assertions
import com.google.common.collect.ImmutableList
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.proguard.ah
import com.tencent.bugly.proguard.al
import com.tencent.bugly.proguard.r_2
import construct.NullConstructor
import com.google.android.exoplayer2.decoder.DecoderCounters
import dialogs.FeedbackSource
import app.tasks.DispatchRunnable
import com.google.android.exoplayer2.util.ParsableBitArray
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSearchResult
import extractor.TimestampSeeker
import com.google.android.exoplayer2.extractor.TrackOutput
import android.os.VibrationAttributes
import android.os.VibrationEffect
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import java.util.Objects
import java.util.Optional
import com.google.android.exoplayer2.offline.FilterableManifest
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.TimestampAdjuster
import nodes.Tag
import options.Options
import java.io.InputStream
import upstream.ResponseParser
import app.playlist.MasterPlaylist
import app.playlist.PlaylistParser
import app.playlist.MediaPlaylist
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import registry.ListenerRegistry
import resolver.BaseResolver
import resolver.JsonResolver
import scalars.BinaryConstructor
import scalars.BoolConstructor
import scalars.FloatConstructor
import scalars.IntConstructor
import scalars.OptionalConstructor
import scalars.UuidConstructor
import scan.PacketScanner
import services.Startup
import services.TaskResult
import services.ValueStore
import session.Listener
import app.settings.AppSettings
import sounds.Sound
import store.EventStore
import store.StoreFunction
import sync.CriticalSection
import tasks.TaskCallback
import tasks.TaskListener
import transport.TransportContext
import ts.ClockReader
import com.google.android.exoplayer2.extractor.ts.SectionReader
import ts.PidSource
import ts.PidTable
import com.google.android.exoplayer2.extractor.ts.SectionPayloadReader
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader.TrackIdGenerator
import app.util.AppUtils
import app.keyboard.ui2.VibratorHolder
import com.google.android.exoplayer2.offline.StreamKey
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.UUID
import java.util.regex.Pattern

class FeedbackHolder : CriticalSection, TimestampSeeker, SectionPayloadReader, ResponseParser, PlaylistParser, TaskListener,
    ObjectConstructor<Any?>, ah {
    // Selects which of the roles below this instance plays; first and second hold that role's state.
    @JvmField
    var tag: Int = 0
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    constructor(type: Int) {
        this.tag = type
        when (type) {
            22 -> { }
            24 -> {
                first = (SoundHolder(7))
                second = (VibratorHolder())
            }
            29 -> {
                first = HashMap<Any?, Any?>()
                val resolver: BaseResolver = JsonResolver()
                resolver.resolvers = HashMap()
                val nullTag = Tag.NULL
                resolver.addResolver(nullTag, BaseResolver.EMPTY, null)
                val boolTag = Tag.BOOL
                resolver.addResolver(boolTag, JsonResolver.BOOL, "tf")
                val intTag = Tag.INT
                resolver.addResolver(intTag, JsonResolver.INT, "-0123456789")
                val floatTag = Tag.FLOAT
                resolver.addResolver(floatTag, JsonResolver.FLOAT, "-0123456789.")
                resolver.addResolver(nullTag, JsonResolver.NULL, "n\u0000")
                resolver.addResolver(Tag.ENV, BaseResolver.ENV_FORMAT, "\$")
                second = resolver
                (first as MutableMap<Any?, Any?>).put(nullTag, NullConstructor())
                (first as MutableMap<Any?, Any?>).put(boolTag, BoolConstructor())
                (first as MutableMap<Any?, Any?>).put(intTag, IntConstructor())
                (first as MutableMap<Any?, Any?>).put(floatTag, FloatConstructor())
                (first as MutableMap<Any?, Any?>).put(Tag.BINARY, BinaryConstructor())
                (first as MutableMap<Any?, Any?>).put(Tag(UUID::class.java), UuidConstructor())
                (first as MutableMap<Any?, Any?>).put(Tag(Optional::class.java), OptionalConstructor())
            }
            else -> {
                first = (ByteArrayOutputStream(512))
                second = (DataOutputStream(first as ByteArrayOutputStream))
            }
        }
    }

    // Always throws once the target has been checked.
    fun fail() {
        (second as FeedbackSource).target as TargetHandler
        throw NullPointerException()
    }

    override fun a(success: Boolean, message: String?) {
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.")
            val currentTimeMillis: Long = System.currentTimeMillis()
            for (bean: UserInfoBean in (first as List<UserInfoBean>)) {
                bean.f = currentTimeMillis
                r_2.a(second as r_2, bean, true)
            }
        }
    }

    override fun unregisterListener(task: TaskResult?) {
        (second as ListenerRegistry).listeners.remove(first as TaskCallback)
    }

    override fun newParser(): ResponseParser {
        return FeedbackHolder(11, (first as PlaylistParser).newParser(), second as List<*>?)
    }

    override fun newParser(master: MasterPlaylist?, previous: MediaPlaylist?): ResponseParser {
        return FeedbackHolder(11, (first as PlaylistParser).newParser(master, previous), second as List<*>?)
    }

    fun loadSound(context: Context, sound: Sound): Int {
        AppUtils.checkNotNullRef(context)
        AppUtils.checkNotNullRef(sound)
        val version: Int = sound.requiredVersion()
        var result: Int = (first as SparseIntArray).get(version, -1)
        if (result == -1) {
            result = 0
            var index: Int = 0
            while (true) {
                if (index >= (first as SparseIntArray).size()) {
                    result = -1
                    break
                }
                val key: Int = (first as SparseIntArray).keyAt(index)
                if (key > version && (first as SparseIntArray).get(key) == 0) {
                    break
                }
                index++
            }
            if (result == -1) {
                result = (second as SoundLoader).load(version, context)
            }
            (first as SparseIntArray).put(version, result)
            return result
        }
        return result
    }

    fun fail(error: Exception?, recoverable: Boolean) {
        second = null
        val listeners = ImmutableList.copyOf(first as Set<*>)
        (first as MutableSet<*>).clear()
        val iterator = listeners.listIterator(0)
        while (iterator.hasNext()) {
            val listener = iterator.next() as Listener
            listener.onError(error, if (recoverable) 1 else 3)
        }
    }

    override fun toString(): String {
        if (tag != 17) {
            if (tag != 26) {
                if (tag != 27) {
                    return super.toString()
                }
                return "Tuple tag=" + (first as Tag?) + " regexp=" + (second as Pattern?)
            }
            return java.lang.String.format("VersionTagsTuple<%s, %s>", *arrayOf<Any?>(first as Optional<*>?, second as Map<*, *>?))
        }
        val builder: StringBuilder = StringBuilder(100)
        builder.append(second!!.javaClass.simpleName)
        builder.append('{')
        val size: Int = (first as List<*>).size
        for (i in 0 until size) {
            builder.append((first as List<*>)[i] as String?)
            if (i < size - 1) {
                builder.append(", ")
            }
        }
        return builder.append('}').toString()
    }

    override fun resetBuffer() {
        val buffer = second as ParsableByteArray
        val empty: ByteArray = Util.EMPTY_BYTE_ARRAY
        buffer.reset(empty, empty.size)
    }

    override fun init(mapper: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {}

    constructor(type: Int, unused: Int) {
        this.tag = type
    }

    constructor(type: Int, first: Any?, second: Any?) {
        this.tag = type
        this.first = first
        this.second = second
    }

    constructor(mapper: TimestampAdjuster, unused: Int) : this(mapper)

    constructor(source: FeedbackSource, dialog: AlertDialog) {
        tag = 16
        second = source
        first = dialog
    }

    constructor(second: Any?, first: Any?, type: Int) {
        this.tag = type
        this.second = second
        this.first = first
    }

    constructor(marker: kotlin.reflect.jvm.internal.impl.serialization.deserialization.a?) {
        val loader: SoundLoader = DefaultSoundLoader.INSTANCE
        tag = 18
        first = SparseIntArray()
        second = loader
    }

    constructor(target: Any?) {
        tag = 17
        AppUtils.checkNotNullRef(target)
        second = target
        first = ArrayList<String>()
    }

    constructor(options: Options) {
        tag = 20
        second = ValueStore()
        first = options
        Startup.run()
    }

    constructor(nodeTag: Tag, pattern: Pattern) {
        tag = 27
        Objects.requireNonNull(nodeTag)
        Objects.requireNonNull(pattern)
        first = nodeTag
        second = pattern
    }

    constructor(formats: List<*>) {
        tag = 8
        first = formats
        second = arrayOfNulls<TrackOutput>(formats.size)
    }

    constructor(mapper: TimestampAdjuster) {
        tag = 7
        first = mapper
        second = ParsableByteArray()
    }

    constructor(flags: FlagSet, entries: SparseArray<*>) {
        tag = 2
        first = flags
        val copy = SparseArray<EventTime>(flags.size())
        for (i in 0 until flags.size()) {
            val flag: Int = flags.get(i)
            val entry = entries.get(flag) as EventTime
            copy.append(flag, entry)
        }
        second = copy
    }

    constructor(handler: Handler?, listener: AudioRendererEventListener?) {
        tag = 3
        first = handler
        second = listener
    }

    constructor(table: PidTable) {
        tag = 9
        second = table
        first = ParsableBitArray(ByteArray(4))
    }

    constructor() {
        tag = 4
        first = HashSet<Any?>()
    }

    fun addEntry(value: Any?, name: String?) {
        (first as MutableList<String>).add(name + "=" + value)
    }

    override fun consume(data: ParsableByteArray) {
        if (data.readUnsignedByte() != 0) {
            return
        }
        if (data.readUnsignedByte() and 0x80 == 0) {
            return
        }
        data.skipBytes(6)
        val programCount: Int = data.bytesLeft() / 4
        for (i in 0 until programCount) {
            val bits = first as ParsableBitArray
            data.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            val programNumber: Int = (first as ParsableBitArray).readBits(16)
            (first as ParsableBitArray).skipBits(3)
            if (programNumber == 0) {
                (first as ParsableBitArray).skipBits(13)
            } else {
                val pid: Int = (first as ParsableBitArray).readBits(13)
                if ((second as PidTable).readers.get(pid) == null) {
                    val table = second as PidTable
                    table.readers.put(pid, SectionReader(PidSource(table, pid)))
                    (second as PidTable).remainingCount++
                }
            }
        }
        val table = second as PidTable
        if (table.mode != 2) {
            table.readers.remove(0)
        }
    }

    override fun construct(): Any? {
        try {
            return UnsafeAllocator.INSTANCE.newInstance(first as Class<*>)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of " + (first as Class<*>?) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
        }
    }

    fun clear2() {
        first = null
        second = null
    }

    @Throws(IOException::class)
    override fun seekToTimestamp(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult {
        val position = input.getPosition()
        val bytesToSearch = Math.min(20000L, input.getLength() - position).toInt()
        (second as ParsableByteArray).reset(bytesToSearch)
        input.peekFully((second as ParsableByteArray).data, 0, bytesToSearch)
        val buffer = second as ParsableByteArray
        var endOfLastPacketPosition = -1
        var lastTimestampPosition = -1
        var lastTimestamp = -9223372036854775807L
        while (buffer.bytesLeft() >= 4) {
            val data = buffer.data
            // 442 marks the start of a pack header
            if (PacketScanner.readInt(buffer.position, data) != 442) {
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val timestamp = ClockReader.readTimestamp(buffer)
            if (timestamp != -9223372036854775807L) {
                val adjusted = (first as TimestampAdjuster).adjustTsTimestamp(timestamp)
                if (adjusted > targetTimestamp) {
                    return if (lastTimestamp == -9223372036854775807L) {
                        TimestampSearchResult.overestimatedResult(adjusted, position)
                    } else TimestampSearchResult.targetFoundResult(position + lastTimestampPosition)
                }
                if (100000L + adjusted > targetTimestamp) {
                    val seekPosition = position + buffer.position
                    return TimestampSearchResult.targetFoundResult(seekPosition)
                }
                lastTimestampPosition = buffer.position
                lastTimestamp = adjusted
            }
            val limit = buffer.limit()
            // Skip the rest of this pack, or jump to the limit when it is incomplete
            run skipPack@{
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                } else {
                    buffer.skipBytes(9)
                    val stuffingLength = buffer.readUnsignedByte() and 7
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit)
                    } else {
                        buffer.skipBytes(stuffingLength)
                        if (buffer.bytesLeft() >= 4) {
                            val headerData = buffer.data
                            if (PacketScanner.readInt(buffer.position, headerData) == 443) {
                                buffer.skipBytes(4)
                                val headerLength = buffer.readUnsignedShort()
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit)
                                    return@skipPack
                                }
                                buffer.skipBytes(headerLength)
                            }
                            while (buffer.bytesLeft() >= 4) {
                                val packetData = buffer.data
                                val startCode = PacketScanner.readInt(buffer.position, packetData)
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                buffer.skipBytes(4)
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit)
                                    break
                                }
                                val packetLength = buffer.readUnsignedShort()
                                buffer.setPosition(Math.min(buffer.limit(), buffer.position + packetLength))
                            }
                        } else {
                            buffer.setPosition(limit)
                        }
                    }
                }
            }
            endOfLastPacketPosition = buffer.position
        }
        return if (lastTimestamp != -9223372036854775807L) {
            TimestampSearchResult.underestimatedResult(lastTimestamp, position + endOfLastPacketPosition)
        } else TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, input: InputStream): Any {
        val item = (first as ResponseParser).parse(uri, input) as FilterableManifest<*>
        val keys: List<*>? = (second as List<*>?)
        return if (keys != null && !keys.isEmpty()) item.copy(second as List<StreamKey>) as FilterableManifest<*> else item
    }

    fun playKeyboardFeedback() {
        val sounds = first as SoundHolder
        val soundId: Int? = sounds.soundId
        if (soundId != null) {
            if (sounds.enabled) {
                val volume: Float = AppSettings.getPrefs().getInt("keyboardSoundLevel", 50) * 1.0f / 100
                sounds.soundPool.play(soundId, volume, volume, 0, 0, 1.0f)
            }
        }
        val vibratorHolder = second as VibratorHolder
        val strength: Float = AppSettings.getPrefs().getInt("keyboardVibrationLevel", 50) * 1.0f / 100
        if (strength > 0.0f) {
            val vibrator = vibratorHolder.vibrator
            if (vibrator != null) {
                val duration: Long = 30L + (20 * strength).toLong()
                val attributes: AudioAttributes = AudioAttributes.Builder().setUsage(13).setContentType(4).build()
                val sdk: Int = Build.VERSION.SDK_INT
                if (sdk >= 26) {
                    val effect = VibrationEffect.createWaveform(longArrayOf(duration), intArrayOf(255), -1)
                    if (sdk >= 33) {
                        val touchAttributes = VibrationAttributes.Builder().setUsage(VibrationAttributes.USAGE_TOUCH).build()
                        vibrator.vibrate(effect, touchAttributes)
                    } else {
                        vibrator.vibrate(effect, attributes)
                    }
                } else {
                    vibrator.vibrate(duration, attributes)
                }
            }
        }
    }

    fun notifyListener(counters: DecoderCounters) {
        synchronized(counters) {}
        val handler = first as Handler?
        if (handler != null) {
            handler.post(DispatchRunnable(this, counters, 1))
        }
    }

    fun serializeRecord(record: EventMessage): ByteArray {
        (first as ByteArrayOutputStream).reset()
        try {
            val out = second as DataOutputStream
            out.writeBytes(record.schemeIdUri)
            out.writeByte(0)
            val value: String? = record.value
            val text: String = if (value == null) "" else value
            val out2 = second as DataOutputStream
            out2.writeBytes(text)
            out2.writeByte(0)
            (second as DataOutputStream).writeLong(record.durationMs)
            (second as DataOutputStream).writeLong(record.id)
            (second as DataOutputStream).write(record.messageData)
            (second as DataOutputStream).flush()
            return (first as ByteArrayOutputStream).toByteArray()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    override fun execute(): Any? {
        val holder = first as StoreHolder
        val context = second as TransportContext
        val store = holder.store as EventStore
        return store.inTransaction(StoreFunction(store, context, 0)) as Iterable<*>?
    }

    fun isEnabled(index: Int): Boolean {
        return (first as FlagSet).contains(index)
    }

    fun initTracks(output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        var i = 0
        while (i < (second as Array<TrackOutput?>).size) {
            idGenerator.generateNewId()
            val track = output.track(idGenerator.trackId, 3)
            val format = (first as List<*>)[i] as Format
            val mimeType = format.sampleMimeType
            Assertions.checkArgument(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption mime type provided: " + mimeType
            )
            var id = format.id
            if (id == null) {
                id = idGenerator.formatId
            }
            val builder = Format.Builder()
                .setId(id)
                .setSampleMimeType(mimeType)
                .setSelectionFlags(format.selectionFlags)
                .setLanguage(format.language)
                .setAccessibilityChannel(format.accessibilityChannel)
                .setInitializationData(format.initializationData)
            track.format(builder.build())
            (second as Array<TrackOutput?>)[i] = track
            i++
        }
    }

    companion object {
        @JvmStatic
        fun createDefault(): FeedbackHolder {
            return FeedbackHolder(Options())
        }
    }
}
