/*
 * Gathers three separate jobs in one class: choosing a tree decoder for a parsed YAML node,
 * loading an image URL into an ImageView through Glide, and turning the data behind a GIF drawable
 * into a file or a byte resource. The decoder factory compares the node's shape with the serial
 * descriptor's kind. It unwraps tagged nodes by recursion and removes the type property from maps
 * before building a polymorphic decoder. The image loader checks its context first and returns
 * early with a log line when nothing is alive to load into. The remaining interface methods keep
 * no state: callbacks do nothing, availability checks return true, and a lifecycle listener is
 * started as soon as it is added.
 */
package app.codec

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.ImageView
import kotlinx.serialization.descriptors.StructureKind.CLASS as ClassKind
import kotlinx.serialization.descriptors.StructureKind.LIST as ListKind
import kotlinx.serialization.descriptors.StructureKind.OBJECT as ObjectKind
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import app.keyboard.AdLog
import buffers.SafeArray
import callbacks.ResultCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import encoding.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.io.File
import java.io.IOException
import java.nio.Buffer
import lifecycle.ActivityWaiter
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import lifecycle.LifecycleNode
import logging.EventLogger
import kotlinx.serialization.modules.SerializersModule
import status.StatusCheck
import tasks.TaskCallback
import text.KindDescriptions
import transcoding.ResourceTranscoder
import tree.AutoRenewalNoticeBinding
import tree.IncorrectTypeException
import tree.InvalidPropertyValueException
import tree.ListDecoder
import tree.ListNode
import tree.MapDecoder
import tree.MapNode
import tree.MissingPropertyException
import tree.MissingTypeTagException
import tree.NodeDecoder
import tree.NullDecoder
import tree.NullNode
import tree.PolymorphicDecoder
import tree.PolymorphismStyle
import tree.ScalarDecoder
import tree.TaggedNode
import tree.TreeNode
import tree.YamlConfiguration
import tree.YamlFormat
import com.bumptech.glide.util.ByteBufferUtil

/**
 * Each method works only from its arguments, so any instance behaves the same and can be passed
 * wherever one of these interfaces is expected.
 */
class MixedCodec(@JvmField var mode: Int = 0) : CodecComponent, ResourceEncoder, ResourceTranscoder, Lifecycle,
    ActivityWaiter, LifecycleNode, TaskCallback(), ResultCallback, EventLogger, StatusCheck {

    // The argument is ignored; this form always uses mode 24.
    constructor(owner: Any?) : this(24)

    /**
     * These helpers need no instance, and JvmStatic also exposes them to Java as static methods.
     */
    companion object {

        // Picks the decoder from the node's shape first and the descriptor's kind second; every
        // mismatch throws with the node's path, so the error points at the offending spot in the
        // document.
        @JvmStatic
        fun createNodeDecoder(
            node: TreeNode,
            yaml: YamlFormat,
            context: SerializersModule,
            configuration: YamlConfiguration,
            descriptor: SerialDescriptor,
        ): NodeDecoder =
            when (node) {
                is NullNode ->
                    if (descriptor.kind is PolymorphicKind) {
                        // A bare null cannot carry a type tag, so a polymorphic target accepts it
                        // only when the descriptor is nullable.
                        if (!descriptor.isNullable) throw MissingTypeTagException(node.path)
                        NullDecoder(node, yaml, context, configuration)
                    } else {
                        // Non-polymorphic targets get a null decoder here without any nullability
                        // check.
                        NullDecoder(node, yaml, context, configuration)
                    }

                is AutoRenewalNoticeBinding ->
                    when (descriptor.kind) {
                        is PrimitiveKind -> ScalarDecoder(node, yaml, context, configuration)
                        else -> {
                            // A scalar can fill a non-primitive target only when that target is an
                            // inline class, which wraps a single value.
                            if (!descriptor.isInline) {
                                // A polymorphic target reached with a plain scalar has no type to
                                // select, so this is reported as a missing tag rather than as a
                                // kind mismatch.
                                if (descriptor.kind is PolymorphicKind) throw MissingTypeTagException(node.path)
                                throw IncorrectTypeException(
                                    "Expected ${KindDescriptions.describe(descriptor.kind)}, but got a scalar value",
                                    node.path
                                )
                            }
                            ScalarDecoder(node, yaml, context, configuration)
                        }
                    }

                is ListNode ->
                    when (descriptor.kind) {
                        is ListKind -> ListDecoder(node, yaml, context, configuration)
                        else -> throw IncorrectTypeException(
                            "Expected ${KindDescriptions.describe(descriptor.kind)}, but got a list",
                            node.path
                        )
                    }

                is MapNode ->
                    when (descriptor.kind) {
                        is ClassKind, ObjectKind ->
                            MapDecoder(node, yaml, context, configuration)

                        is PolymorphicKind ->
                            when (configuration.polymorphismStyle) {
                                // In tag style the type must come from a YAML tag, which would
                                // have arrived as a TaggedNode, so an untagged map lacks it.
                                PolymorphismStyle.Tag -> {
                                    throw MissingTypeTagException(node.path)
                                }

                                else -> {
                                    // With typePropertyName "type", the map {type: circle, radius:
                                    // 2} yields the type name circle and the remaining map
                                    // {radius: 2} for the polymorphic decoder.
                                    val tag = configuration.typePropertyName
                                    val content = node.entries
                                    // Map keys are read as scalar nodes so their text can be
                                    // compared with the property name; when no key matches, the
                                    // exception carries the map's own path.
                                    val typeNode = content.entries
                                        .firstOrNull { (it.key as AutoRenewalNoticeBinding).content == tag }
                                        ?.value
                                        ?: throw MissingPropertyException(
                                            tag,
                                            node.path,
                                            null
                                        )

                                    // Only a scalar type value is accepted; every other node shape
                                    // throws with the type node's path and a message naming that
                                    // shape.
                                    val type = when (typeNode) {
                                        is ListNode -> throw InvalidPropertyValueException(
                                            tag,
                                            "expected a string, but got a list",
                                            typeNode.path,
                                            null
                                        )

                                        is MapNode -> throw InvalidPropertyValueException(
                                            tag,
                                            "expected a string, but got a map",
                                            typeNode.path,
                                            null
                                        )

                                        is NullNode -> throw InvalidPropertyValueException(
                                            tag,
                                            "expected a string, but got a null value",
                                            typeNode.path,
                                            null
                                        )

                                        is TaggedNode -> throw InvalidPropertyValueException(
                                            tag,
                                            "expected a string, but got a tagged value",
                                            typeNode.path,
                                            null
                                        )

                                        is AutoRenewalNoticeBinding -> typeNode.content
                                    }
                                    val originalTag = type
                                    // The type entry is dropped so that only the subclass's own
                                    // properties reach the polymorphic decoder; toMap keeps the
                                    // remaining entries in their original order, and the rebuilt
                                    // map keeps the original path.
                                    val nodeWithoutTag = MapNode(
                                        content.mapNotNull {
                                            if ((it.key as AutoRenewalNoticeBinding).content == tag) {
                                                null
                                            } else {
                                                Pair(it.key, it.value)
                                            }
                                        }.toMap(),
                                        node.path
                                    )

                                    PolymorphicDecoder(
                                        originalTag, typeNode.path, nodeWithoutTag,
                                        yaml,
                                        context,
                                        configuration
                                    )
                                }
                            }

                        else ->
                            throw IncorrectTypeException(
                                "Expected ${KindDescriptions.describe(descriptor.kind)}, but got a map",
                                node.path
                            )
                    }

                is TaggedNode ->
                    when (descriptor.kind) {
                        is PolymorphicKind -> when (configuration.polymorphismStyle) {
                            // Tag style takes the type name from the node's tag and decodes the
                            // inner node with it; property style ignores the tag and decodes the
                            // inner node as if it were untagged, so the map branch looks for the
                            // type property instead; outside polymorphic targets the tag is
                            // dropped in the same way.
                            PolymorphismStyle.Tag ->
                                PolymorphicDecoder(
                                    node.tag, node.path, node.innerNode,
                                    yaml,
                                    context,
                                    configuration
                                )

                            else -> createNodeDecoder(
                                node.innerNode,
                                yaml,
                                context,
                                configuration,
                                descriptor
                            )
                        }

                        else -> createNodeDecoder(
                            node.innerNode,
                            yaml,
                            context,
                            configuration,
                            descriptor
                        )
                    }
            }

        // Skips the load with a debug log when the context is missing or belongs to a finishing or
        // destroyed activity, since there is no live screen to show the image on.
        @JvmStatic
        fun loadImageWithGlide(context: Context?, url: String?, view: ImageView) {
            if (context == null) {
                AdLog.d("GlideHelper: context is null when load: $url")
                return
            }

            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) {
                    AdLog.d("GlideHelper: activity is destroyed when load: $url")
                    return
                }
                // The request uses the view's fragment or activity, so it is tied to that
                // lifecycle, not the application's.
                Glide.with(view).load(url).into(view)
            } else {
                // Any other context gets the request manager that Glide's retriever holds for it;
                // with an application context the request follows the application's lifecycle.
                val app = Glide.get(context).requestManagerRetriever.get(context)
                app.load(url).into(view)
            }
        }
    }

    override fun attach(activity: Activity?) {
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun onValue(value: Any?) {
    }

    override fun onCleared(value: Any?) {
    }

    override fun removeListener(listener: LifecycleListener) {
    }

    /**
     * No listener list is kept: each listener is started at once and is never stopped, because
     * removing one does nothing.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun clear() {
    }

    override fun onEvent(apn: Any?, mode: String?, duration: Long) {
    }

    override fun getEncodeStrategy(options: Options): Int {
        return 1
    }

    /**
     * Writes the GIF data to the file through a read-only view, so the drawable's own buffer
     * position does not move, and returns false instead of throwing when the write fails.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        // The data must be a resource wrapping a GifDrawable, whose buffer holds the original GIF
        // data.
        val drawable = (data as Resource<*>).get() as GifDrawable
        return try {
            ByteBufferUtil.toFile(
                drawable.buffer.asReadOnlyBuffer(),
                file
            )
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Turns the drawable's GIF data into a byte resource and copies the buffer unless a wrapper
     * over its backing array spans it exactly.
     */
    override fun transcode(resource: Resource<*>, options: Options): Resource<*> {
        val buffer = (resource.get() as GifDrawable).buffer
            .asReadOnlyBuffer()
        // Only a writable heap buffer exposes its backing array directly.
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            SafeArray().apply {
                data = buffer.array()
                offset = buffer.arrayOffset()
                limit = buffer.limit()
            }
        } else {
            null
        }
        // The backing array is used as is only when it starts at offset 0 and the limit equals its
        // length, for example limit 500 on a 500-byte array; a slice at offset 16 would otherwise
        // expose bytes outside the GIF data.
        val bytes = if (safeArray != null && safeArray.offset == 0 &&
            safeArray.limit == (safeArray.data as ByteArray).size
        ) {
            buffer.array()
        } else {
            // Copies the bytes from index 0 up to the limit out of a separate view, so the
            // position of the drawable's buffer is left as it was.
            val readOnly = buffer.asReadOnlyBuffer()
            val result = ByteArray(readOnly.limit())
            (readOnly as Buffer).position(0)
            readOnly.get(result)
            result
        }
        return BytesResource(bytes)
    }
}
