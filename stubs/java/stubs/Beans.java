// Maps stored fields onto a bean for the Firestore and Realtime Database stand-ins, as their SDKs do:
// a no-arg constructor, then each field through the public setter of the same property name.
package stubs;

import java.lang.reflect.Method;
import java.util.Map;

public class Beans {
    public static <T> T fromMap(Map<?, ?> fields, Class<T> type) {
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> field : fields.entrySet()) {
                String key = String.valueOf(field.getKey());
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method m : type.getMethods()) {
                    if (!m.getName().equals(setter) || m.getParameterTypes().length != 1) continue;
                    Class<?> p = m.getParameterTypes()[0];
                    if (field.getValue() != null || !p.isPrimitive()) m.invoke(bean, toType(field.getValue(), p));
                    break;
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map the fields onto " + type.getName(), e);
        }
    }

    /** A stored number in the type that the setter takes. */
    public static Object toType(Object value, Class<?> p) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (p == int.class || p == Integer.class) return n.intValue();
        if (p == long.class || p == Long.class) return n.longValue();
        if (p == double.class || p == Double.class) return n.doubleValue();
        if (p == float.class || p == Float.class) return n.floatValue();
        return value;
    }
}
