// Stand-in for ObjectBox's Property: one stored property of an entity (id in the model, field name, converter).
package io.objectbox;

import io.objectbox.converter.PropertyConverter;

import java.io.Serializable;

public class Property<ENTITY> implements Serializable {
    public final int id;
    public final String name;
    public final Class<? extends PropertyConverter> converterClass;

    /** The id property: ordinal 0, property id 1, field "id". */
    public Property() {
        this(0, 1, "id");
    }

    public Property(int ordinal, int id, String name) {
        this(ordinal, id, name, false, name, null, null);
    }

    /** A relation id property (the last value is the generated code's flags, unused here). */
    public Property(int ordinal, int id, String name, int relationFlags) {
        this(ordinal, id, name);
    }

    /** A converted property, as the generated code here declares it: the property id comes first. */
    public Property(int id, String name, boolean isVirtual, String dbName,
                    Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(-1, id, name, isVirtual, dbName, converterClass, customType);
    }

    public Property(int ordinal, int id, String name, boolean isVirtual, String dbName,
                    Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this.id = id;
        this.name = name;
        this.converterClass = converterClass;
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (id " + id + ")";
    }
}
