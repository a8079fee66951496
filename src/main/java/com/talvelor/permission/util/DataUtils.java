/*
 * Loads the native library pg-lib when the class initializes. Its two wrappers print any Exception
 * from the native lookups and return null instead.
 */
package com.talvelor.permission.util;

import android.content.res.AssetManager;

public class DataUtils {
    static {
        // Both Exception and Error are caught, so a failed load is only printed and the class
        // still finishes initializing.
        try {
            System.loadLibrary("pg-lib");
        }catch (Exception ex){
            ex.printStackTrace();
        }catch (Error error){
            error.printStackTrace();
        }
    }

    /**
     * 获取字符串
     */
    public static String lookupString(String key){
        try {
            return getString(key);
        } catch (Exception exception){
            exception.printStackTrace();
        }
        return null;
    }

    public static String loadAssetData(AssetManager assetManager, String path){
        try {
            return getData(assetManager,path);
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public static native String getData(AssetManager assetManager,String path);

    public static native String getString(String user);
}
