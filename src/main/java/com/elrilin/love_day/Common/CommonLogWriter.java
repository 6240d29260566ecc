/*
 * The logging entry points have empty bodies, so calls to d, w, e, i and v write nothing.
 * getMemberName uses reflection to map an int value back to the name of a field declared on a
 * class, optionally preferring a name prefix. If no field matches, it returns "Unknown".
 */
package com.elrilin.love_day.Common;

import android.util.Log;

import java.lang.reflect.Field;

public class CommonLogWriter {
    /**
     ********************************************************* LogCat 기본 */
    public static final String TAG = "DDAY";

    public static final int POS = 1;

    public static void d(String msg) {
    }

    public static void d(String msg, Class<?> cls, String pTab, int pLevel) {
    }

    public static void w(String msg) {
    }

    public static void e(String msg) {
    }

    public static void i(String msg) {
    }

    public static void v(String msg) {
    }


    /***********************************************************************
     * 참고 메소드
     *
     ********************************************************************** */

    public static String getMemberName(Class<?> cls, String ids, int id) {
        String result = "Unknown";
        try {
            Field[] ary = cls.getDeclaredFields();
            if (ary != null) {
                int len = ary.length;
                for (int i = 0; i < len; i++) {
                    try {
                        // getInt(cls) works only for accessible static int fields; instance,
                        // private or non-int fields throw and are skipped by the inner catch.
                        if (ary[i].getInt(cls) == id) {
                            result = ary[i].getName();
                            // With a prefix, a matching name without it is kept only as a fallback
                            // and the search goes on, so the result is the first prefixed match or
                            // else the last match of any name.
                            if (ids != null && !"".equals(ids)) {
                                if (result.startsWith(ids)) {
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception ex) {
            Log.d(TAG, "e = " + ex.getMessage() );
            ex.printStackTrace();
        }
        return (result);
	}

}
