// Part of the ObjectBox stand-in: builds entities from stored rows and fills their relation fields by reflection
// (the part that the native library and the byte-code transformer do for real ObjectBox).
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.lang.reflect.*;
import java.util.*;

final class EntityAccess {
    private EntityAccess() {
    }

    static Field field(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }

    /** The RelationInfo constants of an entity's descriptor class. */
    static List<Map.Entry<String, RelationInfo<?, ?>>> relations(EntityInfo<?> info) {
        List<Map.Entry<String, RelationInfo<?, ?>>> result = new ArrayList<>();
        for (Field f : info.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && RelationInfo.class.isAssignableFrom(f.getType())) {
                try {
                    f.setAccessible(true);
                    result.add(new AbstractMap.SimpleEntry<>(f.getName(), (RelationInfo<?, ?>) f.get(null)));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return result;
    }

    private static RelationInfo<?, ?> relationFor(EntityInfo<?> info, Field field) {
        boolean toMany = ToMany.class.isAssignableFrom(field.getType());
        Class<?> target = null;
        if (field.getGenericType() instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            if (arg instanceof Class) target = (Class<?>) arg;
        }
        RelationInfo<?, ?> byType = null;
        int typeMatches = 0;
        for (Map.Entry<String, RelationInfo<?, ?>> e : relations(info)) {
            RelationInfo<?, ?> r = e.getValue();
            if (r == null || r.isToMany() != toMany) continue;
            // The descriptor constant is matched by the field's name, by that name plus
            // "Relation", or else by being the only relation of the same kind whose target is the
            // field's type argument. Several such candidates, or none, throw, whereas real
            // ObjectBox's generated code names the constant directly.
            if (e.getKey().equals(field.getName()) || e.getKey().equals(field.getName() + "Relation")) return r;
            if (target != null && r.targetInfo.getEntityClass() == target) {
                byType = r;
                typeMatches++;
            }
        }
        if (typeMatches == 1) return byType;
        throw new IllegalStateException("No relation info for " + info.getEntityClass().getName() + "." + field.getName());
    }

    /** Gives an entity its store and creates its ToOne/ToMany fields where the constructor left them null. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void attach(Object entity, EntityInfo<?> info, BoxStore store) {
        try {
            for (Field f : fields(entity.getClass())) {
                if (f.getName().equals("__boxStore") && f.getType().isAssignableFrom(BoxStore.class)) {
                    f.set(entity, store);
                } else if (ToOne.class.isAssignableFrom(f.getType()) && f.get(entity) == null) {
                    f.set(entity, new ToOne(entity, relationFor(info, f)));
                } else if (ToMany.class.isAssignableFrom(f.getType()) && f.get(entity) == null) {
                    f.set(entity, new ToMany(entity, relationFor(info, f)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static <T> T read(EntityInfo<T> info, Map<Integer, Object> row, BoxStore store) {
        Class<T> cls = info.getEntityClass();
        T entity;
        try {
            // Only a no-argument constructor is tried, whereas real ObjectBox can also build an
            // entity through a constructor that takes all of its properties.
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Entity " + cls.getName() + " needs a no-argument constructor", e);
        }
        attach(entity, info, store);
        try {
            for (Property<T> p : info.getAllProperties()) {
                if (!row.containsKey(p.id)) continue;
                Object value = row.get(p.id);
                Field f = field(cls, p.name);
                if (f != null && !ToOne.class.isAssignableFrom(f.getType())) {
                    f.set(entity, convert(p, value, f.getType()));
                }
            }
            for (Field f : fields(cls)) {
                if (!ToOne.class.isAssignableFrom(f.getType())) continue;
                ToOne<?> toOne = (ToOne<?>) f.get(entity);
                Property<?> idProperty = toOne.getRelationInfo().targetIdProperty;
                Object value = idProperty == null ? null : row.get(idProperty.id);
                if (value instanceof Number) toOne.setTargetId(((Number) value).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return entity;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static Object convert(Property<?> p, Object value, Class<?> fieldType) {
        if (p.converterClass != null) {
            try {
                Constructor<? extends PropertyConverter> c = p.converterClass.getDeclaredConstructor();
                c.setAccessible(true);
                PropertyConverter converter = c.newInstance();
                return converter.convertToEntityProperty(coerce(value, dbType(p.converterClass)));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return coerce(value, fieldType);
    }

    private static Class<?> dbType(Class<?> converterClass) {
        for (Class<?> c = converterClass; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == PropertyConverter.class) {
                    Type d = ((ParameterizedType) t).getActualTypeArguments()[1];
                    if (d instanceof Class) return (Class<?>) d;
                }
            }
        }
        return Object.class;
    }

    static Object coerce(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == boolean.class || type == Boolean.class) return n.longValue() != 0;
        return value;
    }
}
