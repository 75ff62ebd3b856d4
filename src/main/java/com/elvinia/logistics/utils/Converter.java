/*
 * Copies bean properties between classes by reflection. A new target object is made with the
 * target class's public no-argument constructor. For each field declared on the source's class,
 * the public getter is called on the source and the public setter taking the getter's return type
 * is called on the new object. getConvertedList applies this to each element.
 */
package com.elvinia.logistics.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Converter {


    /**
     * Keeps the order of iteration. If any element's conversion throws, the whole result becomes
     * null instead of a partial list.
     */
    public static <T> List<T> getConvertedList(Collection<?> list,
                                               Class converteredClass) {
        List<T> valueList = new ArrayList<T>(list.size());

        for (Object obj : list) {
            try {
                valueList.add((T) getConvertedBean(obj, converteredClass));
            } catch (Exception e) {
                e.printStackTrace();
                valueList = null;
                break;
            }
        }
        return valueList;
    }

    public static Object getConvertedBean(Object obj,
                                          Class converteredClass) {
        Field[] fields;
        Object newObj = null;
        Method getterMethod, setterMethod;
        Field field;

        try {
            newObj = createObject(converteredClass);
            // Only fields declared on the source's own class are read, not inherited ones. Only
            // get-prefixed getters are looked for, so a boolean exposed through an is-prefixed
            // method has no matching getter.
            fields = obj.getClass().getDeclaredFields();
            for (int fi = 0, l = fields.length; fi < l; fi++) {
                field = fields[fi];
                String fieldName = field.getName();
                if (!fieldName.equalsIgnoreCase("$change")) {
                    getterMethod = getMethod(obj.getClass(),
                            getGetterMethodName(fieldName));
                    Class returnType = getterMethod.getReturnType();
                    try {
                        // getMethod needs exact parameter types, so a setter taking int does not
                        // match a getter returning Integer. A missing setter skips only that
                        // field, but a missing getter reaches the outer catch and ends the copy.
                        setterMethod = getMethod(converteredClass,
                                getSetterMethodName(fieldName), returnType);
                        Object value = getterMethod.invoke(obj);
                        setterMethod.invoke(newObj, value);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newObj;
    }

    /**
     * Upper-cases only the first character: "userId" gives "UserId", so the getter name becomes
     * "getUserId".
     */
    public static String initCap(String name) {
        return name.substring(0, 1).toUpperCase()
                .concat(name.substring(1));
    }

    public static Method getMethod(Class obj, String name, Class... args)
            throws Exception {
        return obj.getMethod(name, args);
    }

    public static Method getMethod(Class myClass, String name) throws Exception {
        return myClass.getMethod(name);
    }

    public static String getGetterMethodName(String fieldName) {
        return "get" + initCap(fieldName);
    }

    public static String getSetterMethodName(String fieldName) {
        return "set" + initCap(fieldName);
    }

    public static Object createObject(Class myClass) throws Exception {
        Object obj;
        Constructor c = myClass.getConstructor();
        obj = c.newInstance();
        return obj;
    }
}
