// Stand-in for FML's ReflectionHelper (see README): private fields read or set by any of their names.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ReflectionHelper
{
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames)
    {
        try
        {
            return (T) findField(classToAccess, fieldNames).get(instance);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames)
    {
        try
        {
            findField(classToAccess, fieldNames).set(instance, value);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** The first of the names that the class declares; an error when it declares none. */
    private static Field findField(Class<?> classToAccess, String... fieldNames)
    {
        for (String name : fieldNames)
        {
            try
            {
                Field field = classToAccess.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            }
            catch (NoSuchFieldException e)
            {
            }
        }
        // A plain RuntimeException here; FML throws UnableToFindFieldException, and
        // UnableToAccessFieldException from the getters and setters.
        throw new RuntimeException("No field " + Arrays.toString(fieldNames) + " in " + classToAccess.getName());
    }
}
