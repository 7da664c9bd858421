package com.brivirel.ktandroid.analytics

import com.brivirel.ktandroid.joinEntries

public abstract class AnalyticsEvent(
    /**
     * Analytics event name.
     */
    @JvmField
    public val name: String,
    /**
     * Analytics event channels.
     */
    channels: Collection<String>,
    /**
     * Analytics data.
     */
    data: Map<String, Any?>
) {

    /**
     * Analytics event channels.
     */
    public val channels: Collection<String>

    /**
     * Analytics data.
     */
    public val data: Map<String, Any?>

    /**
     * @param name analytics event name
     * @param channel analytics event in the one channel
     * @param data analytics data
     */
    public constructor(
        name: String,
        channel: String = "default",
        data: Map<String, Any?> = emptyMap()
    ) : this(name, listOf(channel), data) {
    }

    init {
        // An event needs at least one channel. The secondary constructor always passes exactly
        // one.
        if (channels.isEmpty()) {
            throw IllegalArgumentException("Channel can't be empty")
        }
        // Copies channels and data, so later changes to the caller's collections don't alter this
        // event or its equality.
        this.channels = channels.toList()

        this.data = data.toMap()
    }

    /**
     * Compares this AnalyticsEvent to the specified object.
     * The result is true if and only if the argument is not null, and is a AnalyticsEvent object,
     * and has the same [name], [channels] and [data].
     *
     * @param other the reference object with which to compare.
     * @return `true` if this object is the same as the obj argument; `false` otherwise.
     */
    final override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other !is AnalyticsEvent) {
            false
        } else {
            // Channels compare as lists, so the same channels in another order make events
            // unequal. The concrete subclass is not compared. hashCode leaves channels out, which
            // stays consistent because equal events share name and data.
            name == other.name
                && channels == other.channels
                && data == other.data
        }

    /**
     * Returns a hash code value for the object, built from [name] and [data].
     *
     * @return a hash code value for this object.
     * @see java.lang.Object.equals
     */
    final override fun hashCode(): Int = 31 * name.hashCode() + data.hashCode()

    /**
     * Returns a string representation of the event with its class name, [name],
     * [channels] and, if present, [data].
     *
     * @return a string representation of the object.
     */
    final override fun toString(): String {
        val sb = StringBuilder(javaClass.simpleName)
            .append("{name='").append(name)
            .append("',channels=[")
            .append(channels.joinToString())
            .append(']')

        // Data is printed only when present, e.g. Foo{name='open',channels=[a, b], data={k=1}}.
        // With no data the output is Foo{name='open',channels=[a, b]}.
        if (data.isNotEmpty()) {
            sb.append(
                data.joinEntries(
                    prefix = ", data={",
                    postfix = "}",
                    transform = { key, value -> "$key=$value" }
                )
            )
        }
        sb.append('}')
        return sb.toString()
    }
}
