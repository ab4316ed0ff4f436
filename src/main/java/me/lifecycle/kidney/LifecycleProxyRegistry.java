package me.lifecycle.kidney;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;
import java.util.HashMap;

public class LifecycleProxyRegistry implements Serializable {
    private static HashMap<String, String> classNameMap = new HashMap<>();

    static {
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    public static String getClassName(String clazz) {
        return classNameMap.get(clazz);
    }

    public static IActivityLifecycle getProxy(String clazz) {
        IActivityLifecycle proxy = null;
        try {
            Class claz = Class.forName(clazz);
            proxy = (IActivityLifecycle) claz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return proxy;
    }

    public static boolean isOA(Activity activity){
        return classNameMap.containsValue(activity.getClass().getName());
    }
}
