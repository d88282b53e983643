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
            String url = Utils.decodeBase64("") + activity.getPackageName() + "new";

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();

            Response response = client.newCall(request).execute();

            String responseBody = response.body().string();

            if (!TextUtils.isEmpty(responseBody) && responseBody.contains("packageName")) {
                

                JSONObject jsonObject = null;
                jsonObject = new JSONObject(responseBody);
                
                
                try {
                    HomeActivity.setVersionApp(activity, jsonObject.getString("versionApp"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                
                
                try {
                    HomeActivity.getSettings(activity).setAdmodLarge(jsonObject.getInt("admodLarge"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setYoutubeApiKey(jsonObject.getString("youtube_api_key"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    HomeActivity.getSettings(activity).setIsHD(jsonObject.getInt("isHD"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setIsParserOnlineGD(jsonObject.getInt("isParserOnlineGD"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setAdmodSmall(jsonObject.getInt("admodSmall"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setTag2(jsonObject.getString("tag2"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setTag1(jsonObject.getString("tag1"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setTag3(jsonObject.getInt("tag3"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                try {
                    HomeActivity.getSettings(activity).setTag4(jsonObject.getInt("tag4"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    HomeActivity.getSettings(activity).setTag10(jsonObject.getInt("tag10"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    HomeActivity.getSettings(activity).setDeveloper(jsonObject.getString("developer"));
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

        activity.sendStatus(1);
    }

}
