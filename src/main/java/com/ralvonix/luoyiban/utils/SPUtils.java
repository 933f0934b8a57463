/*
 * Keeps the app's small persistent values, such as login tokens, profile fields and per-screen
 * search history, in one private SharedPreferences file reached through the application object.
 * Every put method writes with commit, so the value is on disk when the call returns. Every get
 * supplies a fixed default: empty string, false, 0, -1 or null. Each of the four search histories
 * is a single comma-joined string: a save method appends to it, the matching get splits it into an
 * array, and the del method clears it by storing an empty string. The login check and the clear
 * methods work on the same string keys.
 */
package com.ralvonix.luoyiban.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvonix.luoyiban.MyApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SPUtils {
    /**
     * Name of the preferences file; values already saved under one name are not visible under
     * another.
     */
    private static final String SP_NAME = "sp_lyb";

    /**
     * Keys into the file; the string values, not the constant names, are what is stored, so
     * USER_NAME reads "uname" while USER_REAL_NAME reads "user_name", and changing a value stops
     * existing data from being found.
     */
    public static final String PHONE_NUMBER = "phone_number";
    public static final String USER_IDENTITY = "user_identity";
    public static final String GOVERNMENT_ACCESS_TOKEN = "government_access_token";
    public static final String GOVERNMENT_REFRESH_TOKEN = "government_refresh_token";
    public static final String GOVERNMENT_USER_TYPE = "government_user_type";
    public static final String BUSINESS_COMPANY_NAME = "companyName";
    public static final String BUSINESS_COMPANY_CODE = "companyCode";
    public static final String BUSINESS_TOKEN = "business_token";
    public static final String USER_CODE = "user_code";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_NAME = "uname";
    public static final String USER_REAL_NAME = "user_name";
    public static final String USER_SEX = "user_sex";
    public static final String USER_BIRTHDAY = "user_birthday";
    public static final String USER_AVATAR = "uavatar";
    public static final String USER_AUTH = "user_auth";
    public static final String USER_ID_CARD = "user_id_card";
    public static final String USER_ORDER_NUMBER = "userOrderNumber";
    public static final String USER_FIRST = "user_first";
    public static final String TAG_SEARCH_KEYWORD = "search_key_word";
    public static final String TAG_SEARCH_KEYFOUND = "search_key_found";
    public static final String TAG_SEARCH_KEYSHOP = "search_key_shopping";
    public static final String TAG_SEARCH_KEY_GOVERNMENT = "search_key_government";

    public static final String HEALTH_ADDRESS = "health_address";
    public static final String HEALTH_TOKEN = "health_token";

    public static final String HOME_SEARCH_DATA = "homeSearchData";

    /**
     * Separator for the search histories; a search word that contains a comma comes back as
     * several entries when read.
     */
    private static final String FLAG_SPACE = ",";

    /**
     * Fetches the file through MyApplication on every call, so the application object must exist
     * before any method here runs.
     */
    public static SharedPreferences getInstance() {
        return MyApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first argument is the preference key and the second the stored value; commit blocks the
     * caller until the write finishes.
     */
    public static void putString(String name, String key) {
        getInstance().edit().putString(name, key).commit();
    }

    /**
     * A missing key reads as an empty string rather than null, which the search-history getters
     * and isLogined rely on.
     */
    public static String getString(String name) {
        return getInstance().getString(name, "");
    }

    public static void putBoolean(String key, boolean value) {
        getInstance().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return getInstance().getBoolean(key, false);
    }

    public static void putInt(String key, int value) {
        getInstance().edit().putInt(key, value).commit();
    }

    public static int getInt(String key) {
        return getInstance().getInt(key, 0);
    }

    public static void putFloat(String key, float value) {
        getInstance().edit().putFloat(key, value).commit();
    }

    /**
     * A missing float reads as -1, while a missing int reads as 0.
     */
    public static float getFloat(String key) {
        return getInstance().getFloat(key, -1);
    }

    public static void putStringSet(String key, Set<String> values) {
        getInstance().edit().putStringSet(key, values).commit();
    }

    /**
     * Returns null when the key is missing, so callers must check before iterating.
     */
    public static Set<String> getStringSet(String key) {
        return getInstance().getStringSet(key, null);
    }

    /**
     * An empty history is replaced by the trimmed word. Otherwise the untrimmed word is compared
     * with the split entries, and the trimmed word is appended only when no entry equals it.
     * Example: history "a,b" plus "c" becomes "a,b,c", and saving "b" again leaves it unchanged.
     */
    public static void saveGovernmentSearchWord(String s) {
        String data = getString(TAG_SEARCH_KEY_GOVERNMENT);
        if (TextUtils.isEmpty(data)) {
            putString(TAG_SEARCH_KEY_GOVERNMENT, s.trim());
        } else {
            // The fixed-size list view is only used for the contains check.
            List<String> list = Arrays.asList(data.trim().split(FLAG_SPACE));
            if (!list.contains(s)) {
                putString(TAG_SEARCH_KEY_GOVERNMENT, new StringBuilder(data).append(FLAG_SPACE).append(s.trim()).toString());
            }
        }
    }

    /**
     * Returns the words in the order they were saved, or null when the history is empty or only
     * whitespace, so callers must handle null rather than an empty array.
     */
    public static String[] getGovernmentSearchWords() {
        String data = getString(TAG_SEARCH_KEY_GOVERNMENT);
        data = data.trim();
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return data.split(FLAG_SPACE);
        }
    }

    /**
     * Stores an empty string, which getGovernmentSearchWords then reports as null.
     */
    public static void delGovernmentSearchWords() {
        putString(TAG_SEARCH_KEY_GOVERNMENT, "");
    }

    /**
     * Same append rule as saveGovernmentSearchWord, applied to the shop history key.
     */
    public static void saveShopSearchWord(String s) {
        String data = getString(TAG_SEARCH_KEYSHOP);
        if (TextUtils.isEmpty(data)) {
            putString(TAG_SEARCH_KEYSHOP, s.trim());
        } else {
            List<String> list = Arrays.asList(data.trim().split(FLAG_SPACE));
            if (!list.contains(s)) {
                putString(TAG_SEARCH_KEYSHOP, new StringBuilder(data).append(FLAG_SPACE).append(s.trim()).toString());
            }
        }
    }

    /**
     * Same splitting and null rule as getGovernmentSearchWords, for the shop history.
     */
    public static String[] getShopSearchWords() {
        String data = getString(TAG_SEARCH_KEYSHOP);
        data = data.trim();
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return data.split(FLAG_SPACE);
        }
    }

    public static void delShopSearchWords() {
        putString(TAG_SEARCH_KEYSHOP, "");
    }

    /**
     * Same append rule as saveGovernmentSearchWord, applied to the TAG_SEARCH_KEYFOUND history.
     */
    public static void saveCardSearchWord(String s) {
        String data = getString(TAG_SEARCH_KEYFOUND);
        if (TextUtils.isEmpty(data)) {
            putString(TAG_SEARCH_KEYFOUND, s.trim());
        } else {
            List<String> list = Arrays.asList(data.trim().split(FLAG_SPACE));
            if (!list.contains(s)) {
                putString(TAG_SEARCH_KEYFOUND, new StringBuilder(data).append(FLAG_SPACE).append(s.trim()).toString());
            }
        }
    }

    public static String[] getCardSearchWords() {
        String data = getString(TAG_SEARCH_KEYFOUND);
        data = data.trim();
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return data.split(FLAG_SPACE);
        }
    }

    public static void delCardSearchWords() {
        putString(TAG_SEARCH_KEYFOUND, "");
    }

    /**
     * Same append rule as saveGovernmentSearchWord, applied to the general search history.
     */
    public static void saveSearchWord(String s) {
        String data = getString(TAG_SEARCH_KEYWORD);
        if (TextUtils.isEmpty(data)) {
            putString(TAG_SEARCH_KEYWORD, s.trim());
        } else {
            List<String> list = Arrays.asList(data.trim().split(FLAG_SPACE));
            if (!list.contains(s)) {
                putString(TAG_SEARCH_KEYWORD, new StringBuilder(data).append(FLAG_SPACE).append(s.trim()).toString());
            }
        }
    }

    public static String[] getSearchWords() {
        String data = getString(TAG_SEARCH_KEYWORD);
        data = data.trim();
        if (TextUtils.isEmpty(data)) {
            return null;
        } else {
            return data.split(FLAG_SPACE);
        }
    }

    public static void delSearchWords() {
        putString(TAG_SEARCH_KEYWORD, "");
    }

    /**
     * Counts as logged in only when both the identity and the user token are non-empty, so
     * blanking either one, as clearUserInfo does, makes this false.
     */
    public static boolean isLogined() {
        String userIdentity = getString(USER_IDENTITY);
        String userToken = getString(USER_TOKEN);
        return !TextUtils.isEmpty(userIdentity) && !TextUtils.isEmpty(userToken);
    }

    /**
     * Blanks the personal fields with empty strings instead of removing them, so getString still
     * reads them as "". USER_SEX, USER_BIRTHDAY, the government keys and the search histories are
     * left as they are.
     */
    public static void clearUserInfo() {
        putString(USER_TOKEN, "");
        putString(USER_IDENTITY, "");
        putString(USER_CODE, "");
        putString(USER_AVATAR, "");
        putString(USER_NAME, "");
        putString(USER_REAL_NAME, "");
        putString(PHONE_NUMBER, "");
        putString(USER_AUTH, "");
        putString(USER_ID_CARD, "");
    }

    /**
     * Resets only the business login fields; user and health values remain.
     */
    public static void clearBusinessInfo() {
        putString(BUSINESS_TOKEN, "");
        putString(BUSINESS_COMPANY_NAME, "");
        putString(BUSINESS_COMPANY_CODE, "");
    }

    public static void clearHealthInfo() {
        putString(HEALTH_TOKEN, "");
    }
}
