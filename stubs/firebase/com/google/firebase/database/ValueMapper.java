// Stands in for the Firebase Realtime Database client's conversion of values and classes to JSON.
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Written values become the tree's form (nested TreeMaps; String, Long, Double, Boolean leaves):
 * whole numbers are stored as Long, lists as maps keyed "0", "1"..., objects by their bean
 * properties (public getX/isX getters and public fields), and empty maps and nulls vanish. Reading
 * into a class fills it through its no-argument constructor and its setters or public fields,
 * converting each child to the setter's (generic) type; a child with no setter is skipped with a
 * warning. Members declared by Realm's own classes (RealmObject, proxies) are not properties.
 */
final class ValueMapper {

    private static final String TAG = "FirebaseValueMapper";
    private static final Map<Class<?>, Map<String, Property>> PROPERTIES = new ConcurrentHashMap<>();

    private static final class Property {
        Method getter;
        Method setter;
        Field field;
    }

    private ValueMapper() {
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            boolean whole = number == Math.rint(number) && !Double.isInfinite(number)
                    && Math.abs(number) < 9.0e18;
            // NaN and infinities are stored as Double here; the real client rejects them as
            // values.
            return whole ? (Object) (long) number : (Object) number;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Character) throw new DatabaseException("Characters are not supported, please use Strings");
        if (value instanceof Enum) return ((Enum<?>) value).name();
        TreeMap<String, Object> node = new TreeMap<>(MemoryServer.KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                // Map keys are not checked here; the real client rejects keys containing '/', '.',
                // '#', '$', '[' or ']'.
                put(node, (String) entry.getKey(), toTree(entry.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                put(node, String.valueOf(i), toTree(list.get(i)));
            }
        } else if (value instanceof Collection || value.getClass().isArray()) {
            throw new DatabaseException("Serializing " + value.getClass().getName()
                    + " is not supported, please use Lists instead");
        } else {
            for (Map.Entry<String, Property> entry : properties(value.getClass()).entrySet()) {
                Property property = entry.getValue();
                try {
                    if (property.getter != null) {
                        put(node, entry.getKey(), toTree(property.getter.invoke(value)));
                    } else if (property.field != null) {
                        put(node, entry.getKey(), toTree(property.field.get(value)));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new DatabaseException("Failed to read " + entry.getKey() + " of " + value.getClass().getName(), e);
                }
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void put(Map<String, Object> node, String key, Object child) {
        if (child != null) node.put(key, child);
    }

    /** The plain form that DataSnapshot.getValue() hands out: a fresh HashMap or ArrayList per call. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> children = MemoryServer.children(node);
        if (arraySize(children) >= 0) return listOf(node, List.class, Object.class);
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            map.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }

    /**
     * The list size of children read as a list: all keys 0 or more, and at least half of the
     * slots up to the largest one filled; -1 when they don't read as one.
     */
    private static int arraySize(Map<String, Object> children) {
        int max = -1;
        for (String key : children.keySet()) {
            Integer index = MemoryServer.asIndex(key);
            if (index == null || index < 0) return -1;
            max = Math.max(max, index);
        }
        return max < 2 * children.size() ? max + 1 : -1;
    }

    static Object fromTree(Object node, Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType generic = (ParameterizedType) type;
            Class<?> raw = (Class<?>) generic.getRawType();
            Type[] arguments = generic.getActualTypeArguments();
            if (node != null && Map.class.isAssignableFrom(raw)) return mapOf(node, raw, arguments[1]);
            if (node != null && List.class.isAssignableFrom(raw)) return listOf(node, raw, arguments[0]);
            return fromTree(node, raw);
        }
        if (!(type instanceof Class)) return toPlain(node);
        Class<?> target = (Class<?>) type;
        if (node == null) return null;
        if (target == Object.class) return toPlain(node);
        if (target == String.class) return expect(node, String.class, target);
        if (target == Boolean.class || target == boolean.class) return expect(node, Boolean.class, target);
        if (target == Double.class || target == double.class) return expect(node, Number.class, target).doubleValue();
        if (target == Float.class || target == float.class) return expect(node, Number.class, target).floatValue();
        if (target == Long.class || target == long.class) return wholeNumber(node, target, Long.MIN_VALUE, Long.MAX_VALUE);
        if (target == Integer.class || target == int.class) {
            return (int) wholeNumber(node, target, Integer.MIN_VALUE, Integer.MAX_VALUE);
        }
        if (target.isEnum()) return enumValue(target, expect(node, String.class, target));
        if (Map.class.isAssignableFrom(target)) return mapOf(node, target, Object.class);
        if (List.class.isAssignableFrom(target)) return listOf(node, target, Object.class);
        if (target.isArray() || Collection.class.isAssignableFrom(target)) {
            throw new DatabaseException("Deserializing to " + target.getName() + " is not supported, please use Lists instead");
        }
        return toBean(asMap(node, target), target);
    }

    private static Object toBean(Map<String, Object> node, Class<?> target) {
        Object bean;
        try {
            Constructor<?> constructor = target.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + target.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not make " + target.getName(), e);
        }
        Map<String, Property> properties = properties(target);
        for (Map.Entry<String, Object> entry : node.entrySet()) {
            Property property = properties.get(entry.getKey());
            for (Map.Entry<String, Property> named : properties.entrySet()) {
                if (property == null && named.getKey().equalsIgnoreCase(entry.getKey())) property = named.getValue();
            }
            if (property == null || (property.setter == null && property.field == null)) {
                Log.w(TAG, "No setter/field for " + entry.getKey() + " found on class " + target.getName());
                continue;
            }
            Type wanted = property.setter != null
                    ? property.setter.getGenericParameterTypes()[0] : property.field.getGenericType();
            Object value = fromTree(entry.getValue(), wanted);
            if (value == null && wanted instanceof Class && ((Class<?>) wanted).isPrimitive()) continue;
            try {
                if (property.setter != null) property.setter.invoke(bean, value);
                else property.field.set(bean, value);
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not set " + entry.getKey() + " on " + target.getName(), e);
            }
        }
        return bean;
    }

    /** Bean properties by name (a child's key finds its property by name, else ignoring case). */
    private static Map<String, Property> properties(Class<?> type) {
        Map<String, Property> known = PROPERTIES.get(type);
        if (known != null) return known;
        Map<String, Property> properties = new TreeMap<>();
        // Annotations such as @Exclude and @PropertyName are not read here; the real mapper
        // honours them.
        for (Method method : type.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || notModel(method.getDeclaringClass())) continue;
            String name = method.getName();
            Class<?> returns = method.getReturnType();
            if (method.getParameterCount() == 0 && returns != void.class) {
                if (name.startsWith("get") && name.length() > 3) {
                    property(properties, name.substring(3)).getter = method;
                } else if (name.startsWith("is") && name.length() > 2
                        && (returns == boolean.class || returns == Boolean.class)) {
                    property(properties, name.substring(2)).getter = method;
                }
            } else if (method.getParameterCount() == 1 && name.startsWith("set") && name.length() > 3) {
                property(properties, name.substring(3)).setter = method;
            }
        }
        for (Field field : type.getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || notModel(field.getDeclaringClass())) continue;
            Property property = properties.get(field.getName());
            if (property == null) {
                property = new Property();
                properties.put(field.getName(), property);
            }
            property.field = field;
        }
        PROPERTIES.put(type, properties);
        return properties;
    }

    private static Property property(Map<String, Property> properties, String capitalised) {
        String name = Character.toLowerCase(capitalised.charAt(0)) + capitalised.substring(1);
        return properties.computeIfAbsent(name, key -> new Property());
    }

    private static boolean notModel(Class<?> declaring) {
        String name = declaring.getName();
        return declaring == Object.class || name.startsWith("java.") || name.startsWith("android.")
                || name.startsWith("io.realm.");
    }

    private static <T> T expect(Object node, Class<T> kind, Class<?> target) {
        if (kind.isInstance(node)) return kind.cast(node);
        throw new DatabaseException("Failed to convert value of type " + node.getClass().getName()
                + " to " + target.getSimpleName());
    }

    private static long wholeNumber(Object node, Class<?> target, long min, long max) {
        Number number = expect(node, Number.class, target);
        if (number instanceof Long && number.longValue() >= min && number.longValue() <= max) {
            return number.longValue();
        }
        throw new DatabaseException("Failed to convert a value of type " + node.getClass().getName() + " (" + number
                + ") to " + target.getSimpleName());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> target, String name) {
        try {
            return Enum.valueOf((Class) target, name);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Could not find enum value of " + target.getName() + " for value \"" + name + "\"");
        }
    }

    private static Map<String, Object> mapOf(Object node, Class<?> target, Type valueType) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : asMap(node, target).entrySet()) {
            map.put(entry.getKey(), fromTree(entry.getValue(), valueType));
        }
        return map;
    }

    /** A list-like node's elements, each converted; a missing index gives null. */
    private static List<Object> listOf(Object node, Class<?> target, Type elementType) {
        Map<String, Object> children = MemoryServer.children(node);
        int size = node instanceof Map ? arraySize(children) : -1;
        if (size < 0) {
            throw new DatabaseException("Expected a List while deserializing, but got a " + node.getClass().getName()
                    + " for " + target.getName());
        }
        List<Object> list = newList(target);
        for (int i = 0; i < size; i++) {
            list.add(fromTree(children.get(String.valueOf(i)), elementType));
        }
        return list;
    }

    private static Map<String, Object> asMap(Object node, Class<?> target) {
        if (node instanceof Map) return MemoryServer.children(node);
        throw new DatabaseException("Can't convert object of type " + node.getClass().getName()
                + " to type " + target.getName());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> newList(Class<?> type) {
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) return new ArrayList<>();
        try {
            return (List<Object>) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not make a " + type.getName(), e);
        }
    }
}
