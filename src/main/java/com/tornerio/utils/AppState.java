/*
 * Keeps this state in static fields, so any screen can read or write it without holding a
 * reference, and values last until the process ends. Nothing in the class resets them, so a value
 * one screen leaves stays for the next screen that reads it.
 */
package com.tornerio.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * State that screens hand to each other while the app runs: the industry chosen in the industry
 * screens, the rows picked in the area, variety and category lists (-1 for none), and flags that
 * tell a screen to reload when it comes back.
 */
public class AppState {

    /** The chosen industry: BigIndustryId, BigIndustryName, MidIndustryId, MidIndustryName, ... */
    public static Map<String, String> industryParams = new HashMap<String, String>();

    /**
     * Each position indexes a row in its list, and -1 means none, so a reader must check for -1
     * before using it as an index.
     */
    public static int areaPosition = -1;
    public static int areaResultPosition = -1;
    public static int bigIndustryPosition = -1;
    public static int midIndustryPosition = -1;
    public static int varietyPosition = -1;
    public static int topPosition = -1;
    public static int selectedPosition = -1;
    public static int selectedAreaIndex = -1;
    public static int selectedAreaPosition = -1;
    public static int selectedCategoryPosition = -1;
    public static int selectedChildIndex = -1;
    public static int selectedParentIndex = -1;
    public static int selectedSubPosition = -1;
    public static int firstSelection = -1;
    public static int secondSelection = -1;
    public static int lastSortFlag = -1;
    public static int lastSortType = -1;
    /**
     * Starts at 0, not at -1 like the positions above.
     */
    public static int clickState;

    /**
     * Flags start false and change only when some screen writes them; a flag that is set stays set
     * until a screen writes false.
     */
    public static boolean membersChanged;
    public static boolean needRefreshGroupInfo;
    public static boolean pendingRefresh;
    public static boolean loggedIn;
    public static boolean justLoggedIn;
    public static boolean loginChanged;
    public static boolean friendListChanged;
    public static boolean friendRemarkChanged;
    public static boolean deleteConfirmed;
}
