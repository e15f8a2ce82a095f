package com.p.glide;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.StringUtil;

public class Q implements Serializable {
    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
        classNameMap.put(StringUtil.get(""), StringUtil.get(""));
    }

    public static String getClassName(String name) {
        return classNameMap.get(name);
    }

    public static IActivityLifecycle getProxy(String proxyKey) {
        try {
            return (IActivityLifecycle) Class.forName(proxyKey).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isOA(Activity activity) {
        return classNameMap.containsValue(activity.getClass().getName());
    }
}
