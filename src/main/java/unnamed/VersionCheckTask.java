/*
 * Background task that fetches a JSON configuration for this app package, copies selected fields
 * into HomeActivity's settings and then reports status 1 to the activity. doInBackground makes a
 * blocking HTTP GET and accepts the body only if it is non-empty and contains the text
 * packageName. onPostExecute runs the base behaviour first and then signals the activity.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.velrovan.poptube2.ui.HomeActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class VersionCheckTask extends ActivityTask {

    public final HomeActivity activity;
    public VersionCheckTask(HomeActivity activity, Activity taskActivity) {
        super(taskActivity);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {

        try {
            // The URL is the configured base URL followed directly by the package name and the
            // literal suffix new, with no separator added.
            String url = HomeActivity.getSettings(activity).getConfigBaseUrl(Utils.decodeBase64("")) + activity.getPackageName() + "new";

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();

            // execute blocks until the response arrives, so this must not run on the main thread;
            // network errors land in the outer catch and no setting is stored.
            Response response = client.newCall(request).execute();

            String responseBody = response.body().string();

            // Only a substring test: a body that mentions packageName but is not valid JSON makes
            // the JSONObject constructor throw, and the outer catch handles it.
            if (!TextUtils.isEmpty(responseBody) && responseBody.contains("packageName")) {
                

                JSONObject jsonObject = null;
                jsonObject = new JSONObject(responseBody);
                
                
                // Each key is read in its own try block, so a missing or mistyped field is printed
                // and skipped while the remaining fields still apply.
                try {
                    HomeActivity.setVersionApp(activity, jsonObject.getString("versionApp"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                
                
                try {
                    // getInt accepts a JSON number or a string that holds one; anything else
                    // throws before the setter runs, so that setting keeps its earlier value.
                    HomeActivity.getSettings(activity).setShowHomeInters(jsonObject.getInt("admodLarge"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setApiKeys(jsonObject.getString("youtube_api_key"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    HomeActivity.getSettings(activity).setHd(jsonObject.getInt("isHD"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setMode(jsonObject.getInt("isParserOnlineGD"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setShowBanner(jsonObject.getInt("admodSmall"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setFbBannerId(jsonObject.getString("tag2"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setFbIntId(jsonObject.getString("tag1"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setShowIntersBackPlayer(jsonObject.getInt("tag3"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setShowIntersBackSearch(jsonObject.getInt("tag4"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    HomeActivity.getSettings(activity).setFloatEnabled(jsonObject.getInt("tag10"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    HomeActivity.getSettings(activity).setDevStore(jsonObject.getString("developer"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();

        // Sent whether or not the fetch worked, because doInBackground catches every exception.
        activity.sendStatus(1);
    }

}
