package com.dormevan.core.serialization

class ValueMap {
    /**
     * Returns a new ValueMap holding the entries of this map and of [other];
     * entries of [other] win on equal keys.
     */
    operator fun plus(other: ValueMap): ValueMap {
        val result = ValueMap()
        // On a shared key the value from other wins, but the key keeps its first position.
        result.values.putAll(values + other.values)
        return result
    }

    override fun equals(other: Any?): Boolean =
        if (other is ValueMap) values == other.values else super.equals(other)

    fun putObject(
        key: String,
        value: ValueMap
    ) {
        // Stores the nested map's own LinkedHashMap, not a copy, so later puts on value show up
        // here too.
        values[key] = value.values
    }

    override fun hashCode() = values.hashCode()

    /**
     * Inserts/replaces the given number at the specified key.
     * If a value already exists for the key, it's overwritten.
     */
    fun putNumber(
        number: Number,
        key: String
    ) {
        values[key] = number
    }

    /**
     * Inserts/replaces the given string at the specified key.
     * If a value already exists for the key, it's overwritten.
     */
    fun putString(
        key: String,
        value: String
    ) {
        values[key] = value
    }

    override fun toString() = values.toString()

    /**
     * Inserts/replaces the given value at the specified key; a null value removes the key.
     */
    fun put(
        key: String,
        value: Any?
    ) {
        if (value == null) values.remove(key) else values[key] = value
    }

    /**
     * Inserts/replaces the given value at the specified key.
     * If a value already exists for the key, it's overwritten.
     */
    fun putBoolean(
        key: String,
        value: Boolean
    ) {
        values[key] = value
    }

    /**
     * Insertion order is kept, so toString lists keys in the order first put.
     */
    val values = LinkedHashMap<String, Any>()
}
