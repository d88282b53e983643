/*
 * Stores the app's settings in one private SharedPreferences file, "MySharedPreferences", opened
 * once in the constructor. Each getter reads a single key and returns a fixed default when the key
 * is absent, and each setter writes one key with apply(). Key names sit in public instance fields,
 * though a few methods use string literals instead. The colour scheme is kept as Gson JSON, and
 * the remote host addresses and API keys have their own entries with built-in or caller-supplied
 * defaults. No call order is needed beyond construction.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.api.services.youtube.YouTube;
import com.google.gson.Gson;

public class AppPreferences {
    /**
     * Android returns the same SharedPreferences object for the same file name within a process,
     * so every AppPreferences instance reads and writes shared data.
     */
    public SharedPreferences prefs;
    /**
     * Key names are ordinary mutable fields; assigning a different string to one redirects both
     * its getter and its setter to another entry, and the old value stays stored.
     */
    public String shuffleKey = "shuffleMedia";
    public String repeatMediaKey = "repeatMedia";
    public String audioPlayKey = "audioPlay";
    public String modeKey = "KEY_MODE";
    public String showIntersBackPlayerKey = "showIntersBackPlayer";
    public String showIntersBackSearchKey = "showIntersBackSearch";
    public String showHomeIntersKey = "showHomeInters";
    public String connectedKey = "connected";
    public String pictureKey = "picture";
    public String emailKey = "email";
    public String userChannelKey = "userChannelId";
    public String myPlaylistKey = "myPlaylistyt12";
    public String nameKey = "name";
    public String idKey = "id";
    public String adsBackSearchCountKey = "countAdsBackSearch";
    public String adsBackPlayerCountKey = "countAdsBackPlayer";
    public String refreshTokenKey = "refresh_access_token";
    public String accessTokenKey = "access_token";
    public String floatStatusKey = "floatStatus";
    public String colorStatusKey = "clorstatus";
    public String apiKeyKey = "youtube_api_key";
    public String repeatKey = "isRepeat";
    public String randomKey = "isRandom";
    public String sleepTimeKey = "timeSleep";
    public String sleepEnabledKey = "enableSleep";
    public String screenOffKey = "screenOff";
    public String servicesKey = "services";
    public String playlistCountKey = "countPlaylistId";
    public String bookmarkCountKey = "countBookmark";
    public String floatEnabledKey = "floatEn";
    public String hdKey = "IsHD";
    public String fbIntKey = "fbint";
    public String fbBannerKey = "fbban";
    public String showBannerKey = "showBanner";
    public String showBannerActivityKey = "showBannerActivity";

    public String devStoreKey = "KEY_DEVSTORE";
    public String floatingSizeKey = "floatingSize";
    public String historyCountKey = "countHistory";
    public String activityRunningKey = "activityRuning";
    public String youtubeRootUrlKey = "youtubeRootUrl";
    public String suggestBaseUrlKey = "suggestBaseUrl";
    public String configBaseUrlKey = "configBaseUrl";
    public String parseServerUrlKey = "parseServerUrl";
    public String youtubeUrlKey = "youtubeUrl";

    /**
     * MODE_PRIVATE limits the file to this app's user ID.
     */
    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE);
    }

    public void saveColorScheme(ThemeColors colors) {
        // A fresh Gson serializes the whole ThemeColors object to JSON, and getColorScheme reads
        // it back from the same "colorStore" literal key.
        String json = (new Gson()).toJson(colors);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after this call already sees the new value, but no write error is reported.
        this.prefs.edit().putString("colorStore", json).apply();
    }

    public void setFbBannerId(String value) {
        this.prefs.edit().putString(this.fbBannerKey, value).apply();
    }

    public void setFbIntId(String value) {
        this.prefs.edit().putString(this.fbIntKey, value).apply();
    }

    public void setAdsBackPlayerCount(int value) {
        this.prefs.edit().putInt(this.adsBackPlayerCountKey, value).apply();
    }

    public void setAdsBackSearchCount(int value) {
        this.prefs.edit().putInt(this.adsBackSearchCountKey, value).apply();
    }

    public int getAdsBackSearchCount() {
        // Both ad counters read 0 until a value is stored.
        return this.prefs.getInt(this.adsBackSearchCountKey, 0);
    }

    public void setFloatingSize(int value) {
        this.prefs.edit().putInt(this.floatingSizeKey, value).apply();
    }

    public void setFloatStatus(int value) {
        this.prefs.edit().putInt(this.floatStatusKey, value).apply();
    }

    public String getFbBannerId() {
        // The placeholder ID is returned until setFbBannerId stores a value; getFbIntId works the
        // same way with its own placeholder.
        return this.prefs.getString(this.fbBannerKey, "YOUR_FB_BANNER_PLACEMENT_ID");
    }

    public String getFbIntId() {
        return this.prefs.getString(this.fbIntKey, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
    }

    public void setShowBanner(int value) {
        this.prefs.edit().putInt(this.showBannerKey, value).apply();
    }

    public void setShowIntersBackPlayer(int value) {
        this.prefs.edit().putInt(this.showIntersBackPlayerKey, value).apply();
    }

    public void setShowIntersBackSearch(int value) {
        this.prefs.edit().putInt(this.showIntersBackSearchKey, value).apply();
    }

    public void setShowHomeInters(int value) {
        this.prefs.edit().putInt(this.showHomeIntersKey, value).apply();
    }

    public void setMode(int value) {
        this.prefs.edit().putInt(this.modeKey, value).apply();
    }

    public int getRepeat() {
        return this.prefs.getInt(this.repeatKey, 0);
    }

    public boolean isScreenOff() {
        return this.prefs.getBoolean(this.screenOffKey, false);
    }

    public boolean isServices() {
        return this.prefs.getBoolean(this.servicesKey, false);
    }

    public int getShowBanner() {
        // The banner flag defaults to 0, while the three interstitial flags below default to 2.
        return this.prefs.getInt(this.showBannerKey, 0);
    }

    public int getShowIntersBackPlayer() {
        return this.prefs.getInt(this.showIntersBackPlayerKey, 2);
    }

    public int getShowIntersBackSearch() {
        return this.prefs.getInt(this.showIntersBackSearchKey, 2);
    }

    public int getShowHomeInters() {
        return this.prefs.getInt(this.showHomeIntersKey, 2);
    }

    public int getMode() {
        // Mode reads 3 when nothing has been stored.
        return this.prefs.getInt(this.modeKey, 3);
    }

    public int getSleepTime() {
        // Returns 1800000 until setSleepTime stores another value; the sleep switch itself is read
        // separately by isSleepEnabled, which defaults to false.
        return this.prefs.getInt(this.sleepTimeKey, 1800000);
    }

    public String getApiKey() {
        // The stored string is never returned as is; it is passed to Utils.pickRandom.
        // The default is a comma-separated list of three entries.
        return Utils.pickRandom(this.prefs.getString(this.apiKeyKey, "YOUR_YOUTUBE_API_KEY_1,YOUR_YOUTUBE_API_KEY_2,YOUR_YOUTUBE_API_KEY_3"));
    }

    public ThemeColors getColorScheme() {
        String json = this.prefs.getString("colorStore", null);
        // TextUtils.isEmpty treats both a missing key (null) and an empty string as absent, and
        // those cases get ThemeFactory.createDefault(); a stored string that is not valid JSON
        // makes Gson throw JsonSyntaxException.
        return !TextUtils.isEmpty(json) ? new Gson().fromJson(json, ThemeColors.class) : ThemeFactory.createDefault();
    }

    public void setColorStatus(boolean value) {
        this.prefs.edit().putBoolean(this.colorStatusKey, value).apply();
    }

    public void setPlaylistCount(int value) {
        this.prefs.edit().putInt(this.playlistCountKey, value).apply();
    }

    public int getPlaylistCount() {
        // Defaults to 1. PlaylistAddClickListener uses this value as the new playlist's number and
        // then stores it plus one, so on a fresh install the first playlist is numbered 1.
        return this.prefs.getInt(this.playlistCountKey, 1);
    }

    public int getAdsBackPlayerCount() {
        return this.prefs.getInt(this.adsBackPlayerCountKey, 0);
    }


    public void setScreenOff(boolean value) {
        this.prefs.edit().putBoolean(this.screenOffKey, value).apply();
    }

    public boolean isSleepEnabled() {
        return this.prefs.getBoolean(this.sleepEnabledKey, false);
    }

    public void setHd(int value) {
        this.prefs.edit().putInt(this.hdKey, value).apply();
    }


    public void setRepeat(int value) {
        this.prefs.edit().putInt(this.repeatKey, value).apply();
    }

    public int getFloatEnabled() {
        // Defaults to 1, unlike getFloatStatus, which defaults to 0.
        return this.prefs.getInt(this.floatEnabledKey, 1);
    }

    public int getFloatingSize() {
        return this.prefs.getInt(this.floatingSizeKey, 1);
    }

    public int getFloatStatus() {
        return this.prefs.getInt(this.floatStatusKey, 0);
    }

    public int getHd() {
        // The HD flag is an int, not a boolean, and defaults to 0.
        return prefs.getInt(hdKey, 0);
    }

    public boolean isRandom() {
        return this.prefs.getBoolean(this.randomKey, false);
    }

    public void setSleepTime(int value) {
        this.prefs.edit().putInt(this.sleepTimeKey, value).apply();
    }

    public int getBookmarkCount() {
        // Bookmark and history counters both start at 1 when unset, like the playlist counter.
        return this.prefs.getInt(this.bookmarkCountKey, 1);
    }

    public void setApiKeys(String value) {
        // Overwrites the whole stored string at once; this class has no method that adds a single
        // key to it.
        this.prefs.edit().putString(this.apiKeyKey, value).apply();
    }

    public void setRandom(boolean value) {
        this.prefs.edit().putBoolean(this.randomKey, value).apply();
    }

    public void setFloatEnabled(int value) {
        this.prefs.edit().putInt(this.floatEnabledKey, value).apply();
    }

    public void setServices(boolean value) {
        this.prefs.edit().putBoolean(this.servicesKey, value).apply();
    }

    public void setHistoryCount(int value) {
        this.prefs.edit().putInt(this.historyCountKey, value).apply();
    }

    public int getHistoryCount() {
        return this.prefs.getInt(this.historyCountKey, 1);
    }

    public void setInfoActivityShow(boolean value) {
        // Uses the literal key "InfoActivityShow" rather than one of the key fields.
        this.prefs.edit().putBoolean("InfoActivityShow", value).apply();
    }


    public String getDevStore() {
        return this.prefs.getString(this.devStoreKey, "music");
    }


    public void setBookmarkCount(int value) {
        this.prefs.edit().putInt(this.bookmarkCountKey, value).apply();
    }

    public void setSleepEnabled(boolean value) {
        this.prefs.edit().putBoolean(this.sleepEnabledKey, value).apply();
    }

    public boolean isActivityRunning() {
        // The flag is persisted, so a true left by a process that ended without calling
        // setActivityRunning(false) is still read as true on the next start.
        return this.prefs.getBoolean(activityRunningKey, false);
    }

    public void setActivityRunning(boolean value) {
        this.prefs.edit().putBoolean(this.activityRunningKey, value).apply();
    }

    public void setDevStore(String value) {
        this.prefs.edit().putString(this.devStoreKey, value).apply();
    }

    /**
     * Base addresses of the remote hosts. Each reads the address the app uses when nothing is
     * stored.
     */
    public String getYoutubeRootUrl() {
        // YouTube.DEFAULT_ROOT_URL comes from the Google API client library's generated YouTube
        // class.
        return this.prefs.getString(this.youtubeRootUrlKey, YouTube.DEFAULT_ROOT_URL);
    }

    public void setYoutubeRootUrl(String value) {
        this.prefs.edit().putString(this.youtubeRootUrlKey, value).apply();
    }

    public String getSuggestBaseUrl() {
        // The suggestion host default uses plain http, unlike the YouTube page address default
        // below.
        return this.prefs.getString(this.suggestBaseUrlKey, "http://suggestqueries.google.com");
    }

    public void setSuggestBaseUrl(String value) {
        this.prefs.edit().putString(this.suggestBaseUrlKey, value).apply();
    }

    public String getConfigBaseUrl(String defaultUrl) {
        // There is no built-in default here: the caller's defaultUrl is returned only when nothing
        // is stored, so a value saved with setConfigBaseUrl overrides any argument.
        // getParseServerUrl works the same way.
        return this.prefs.getString(this.configBaseUrlKey, defaultUrl);
    }

    public void setConfigBaseUrl(String value) {
        this.prefs.edit().putString(this.configBaseUrlKey, value).apply();
    }

    public String getParseServerUrl(String defaultUrl) {
        return this.prefs.getString(this.parseServerUrlKey, defaultUrl);
    }

    public void setParseServerUrl(String value) {
        this.prefs.edit().putString(this.parseServerUrlKey, value).apply();
    }

    public String getYoutubeUrl() {
        return this.prefs.getString(this.youtubeUrlKey, "https://www.youtube.com");
    }

    public void setYoutubeUrl(String value) {
        this.prefs.edit().putString(this.youtubeUrlKey, value).apply();
    }
}
