/*
 * Copies property values between two objects of possibly different classes by reflection. Fields
 * are matched by name, and each value moves through the source's getter into the target's setter.
 */
package com.quanotor.partner.zg.common_lib.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ObjectCopyUtils {
    /**
     * 根据源对象中get方法和目标对象中set方法的对应关系赋值
     *
     * @param source
     * @param target
     * @return 返回目标对象
     */
    public static Object copyFields(Object source, Object target) {
        // Only fields declared directly on each class are considered, so inherited fields are not
        // copied.
        Map<String, Field> targetMap = new HashMap<>();
        try {
            Class<?> classTo = source.getClass();
            Class<?> classTarget = target.getClass();
            Field[] souceFields = classTo.getDeclaredFields();
            Field[] targetFields = classTarget.getDeclaredFields();
            // 初始化代码
            for (int i = 0; i < targetFields.length; i++) {
                // Target fields are indexed by name so each source field can be paired with a
                // single map lookup.
                targetMap.put(targetFields[i].getName(), targetFields[i]);
            }
            // 拷贝字段
            for (int i = 0; i < souceFields.length; i++) {
                String key = souceFields[i].getName();
                if (targetMap.get(key) == null) {
                    continue;
                } else {
                    Method methodTo;
                    Method methodTarget;
                    try {
                        // getMethod finds only public methods. A field "userName" needs a public
                        // getUserName() on the source and a public setUserName taking exactly the
                        // target field's type; otherwise that field is skipped.
                        methodTo = classTo.getMethod(toGetterName(key));
                        methodTarget = classTarget.getMethod(toSetterName(key),
                                targetMap.get(key).getType());
                    } catch (NoSuchMethodException e) {
                        continue;
                    }
                    // An exception from either call here ends the whole copy. Earlier fields stay
                    // set, later ones are untouched, and the target is still returned.
                    methodTarget.invoke(target, methodTo.invoke(source));
                }
            }
            return target;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("copyObject", String.valueOf(e.getMessage()));
        } finally {
            targetMap.clear();
        }
        return target;
    }

    private static String toSetterName(String context) {
        // Only the first character is upper-cased, so "id" maps to setId and getId.
        return "set" + context.substring(0, 1).toUpperCase()
                + context.substring(1);
    }

    private static String toGetterName(String context) {
        return "get" + context.substring(0, 1).toUpperCase()
                + context.substring(1);
    }
}
