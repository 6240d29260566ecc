/*
 * Holds the action strings and the foreground notification id; LoveDDayService uses MAIN_ACTION
 * for its content intent and FOREGROUND_SERVICE as its startForeground id.
 */
package com.elrilin.love_day.Core.service;

public class constants {

    public interface ACTION {
        public static String MAIN_ACTION = "com.elrilin.love_day.action.main";
        public static String PREV_ACTION = "com.elrilin.love_day.action.prev";
        public static String PLAY_ACTION = "com.elrilin.love_day.action.play";
        public static String NEXT_ACTION = "com.elrilin.love_day.action.next";
        public static String STARTFOREGROUND_ACTION = "com.elrilin.love_day.action.startforeground";
        public static String STOPFOREGROUND_ACTION = "com.datashare.wifi.hotspot.action.stopforeground";

    }

    public interface NOTIFICATION_ID {
        /**
         * Must stay nonzero, because startForeground rejects id 0.
         */
        public static int FOREGROUND_SERVICE = 101;
    }
}
