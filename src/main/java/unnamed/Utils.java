/*
 * Static helpers used across the app's screens: permission requests, network checks, toasts,
 * intents that open screens or share text or start mail, theming of widgets and dialogs, and
 * formatting of dates, counts and identifiers. The methods don't depend on each other's calls; the
 * only shared state is the static fields, which requestPermissions (request codes) and formatCount
 * (suffix table and label length) read.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;
import com.velrovan.poptube2.ui.VideoDetailsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Utils {

    /**
     * Request codes passed to ActivityCompat.requestPermissions, so a result callback can tell the
     * network-state request (11) from the storage request (12).
     */
    public static int networkPermissionRequestCode = 11;
    public static int storagePermissionRequestCode = 12;
    /**
     * Indexed by the engineering exponent divided by 3 in formatCount: E0 gives "", E3 gives "K",
     * E6 gives "M", and so on.
     */
    public static String[] sizeSuffixes = new String[]{"", "K", "M", "B", "T"};
    /**
     * Longest label formatCount keeps; longer results are cut one digit at a time until they fit.
     */
    public static int maxLabelLength = 4;

    /**
     * Checks each permission on its own and asks only for the missing ones, in two separate
     * requests, so up to two results can come back, each with its own code.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void requestPermissions(Activity activity) {
        boolean hasNetworkPermission = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
        if (!hasNetworkPermission) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_NETWORK_STATE"}, networkPermissionRequestCode);
        }

        boolean hasWritePermission = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;

        if (!hasWritePermission) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, storagePermissionRequestCode);
        }

    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        context.startActivity(intent);
    }

    public static boolean isNetworkConnected(Context context) {
        // Returns true as soon as any reported network is in the connected state; a missing
        // service or a null list both give false.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService("connectivity");
        if (conMgr == null) {
            return false;
        } else {
            NetworkInfo[] infos = conMgr.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; ++i) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public static boolean isTablet(Context context) {
        // A screen size class of large or more counts as a tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static ColorStateList createTabColorList(Context context) {
        AppPreferences prefs = new AppPreferences(context);

        // ColorStateList picks the first state set that matches, so the empty set must stay last
        // as the gray default; checked, selected and activated all get the theme's accent color.
        int[][] states = new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_selected},
                {android.R.attr.state_activated}, new int[0]};
        int[] colors = new int[]{prefs.getColorScheme().getAccentColor(), prefs.getColorScheme().getAccentColor(), prefs.getColorScheme().getAccentColor(), Color.GRAY};
        return new ColorStateList(states, colors);
    }

    public static void showNoNetworkToast(Context context) {
        Toast.makeText(context, context.getString(R.string.app_no_network_please_check), Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces every "s28" in the URL with "s100"; null, and URLs without that token, come back
     * unchanged.
     */
    public static String toLargeThumbnail(String url) {
        return url != null && url.contains("s28") ? url.replaceAll("s28", "s100") : url;
    }

    /**
     * Window type for showPlayerSizeDialog's window: the system alert type below API 26, and the
     * application overlay type from API 26 on.
     */
    public static int getWindowType() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }

    /**
     * Spaces become "+" and reserved characters are percent-encoded, e.g. "a b&c" gives "a+b%26c";
     * if the encoding were unsupported, the input would be returned unencoded after logging.
     */
    public static String encodeUrl(String str) {
        try {
            str = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("Utils", "encodeStringURL()--->str encode : " + str);
        return str;
    }

    /**
     * Splits on commas and picks one entry uniformly at random, e.g. "k1,k2,k3" gives one of the
     * three; with one entry the whole input is returned, so "k1," (trailing empty part dropped)
     * comes back as "k1," with its comma.
     */
    public static String pickRandom(String list) {
        String[] entries = list.split(",");
        if (entries.length > 1) {
            Random rand = new Random();
            int randomitem = rand.nextInt(entries.length);
            return entries[randomitem];
        } else {
            return list;
        }
    }

    /**
     * Reads the system auto-rotate setting and treats a missing value as off.
     */
    public static boolean isAutoRotateOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "accelerometer_rotation", 0) == 1;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String timeAgo(String timeStampStr) {
        if (!TextUtils.isEmpty(timeStampStr)) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date oldDate = dateFormat.parse(timeStampStr);
                Date currentDate = new Date();
                long diff = currentDate.getTime() - oldDate.getTime();
                long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                // Every unit comes from the same second count with fixed lengths, a month being 30
                // days and a year 360 days, and the first unit under its limit wins: 90000 s gives
                // 25 hours, so "1 day ago"; 40 days gives 5 weeks, not under 5, so "1 month ago".
                long minutes = seconds / 60L;
                long hours = seconds / 3600L;
                long days = seconds / 86400L;
                long weeks = seconds / 604800L;
                long months = seconds / 2592000L;
                long years = seconds / 31104000L;
                // The seconds case has no singular form, and a timestamp ahead of the clock gives
                // a negative count that also lands here.
                if (seconds < 60L) {
                    return seconds + " seconds ago";
                } else if (minutes < 60L) {
                    return minutes > 1L ? minutes + " minutes ago" : minutes + " minute ago";
                } else if (hours < 24L) {
                    return hours > 1L ? hours + " hours ago" : hours + " hour ago";
                } else if (days < 7L) {
                    return days > 1L ? days + " days ago" : days + " day ago";
                } else if (weeks < 5L) {
                    return weeks > 1L ? weeks + " weeks ago" : weeks + " week ago";
                } else if (months < 12L) {
                    return months > 1L ? months + " months ago" : months + " month ago";
                } else {
                    return years > 1L ? years + " years ago" : years + " year ago";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Reached for an empty string or a timestamp that fails to parse, so callers get null
        // instead of text.
        return null;
    }

    /**
     * Shows a single-choice list of four sizes. The stored floating size is the index that is
     * checked and handed to the adapter, SizeOkListener receives the adapter, preferences and
     * activity for the Ok button, and Cancel only dismisses.
     */
    public static void showPlayerSizeDialog(final Activity activity) {
        final AppPreferences prefs = new AppPreferences(activity);
        String[] sizelist = new String[]{"Small", "Normal", "Medium", "Large"};
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AppCompatAlertDialogStyle));
        ThemeColors theme = prefs.getColorScheme();
        ListView list = new ListView(activity);
        list.setDividerHeight(0);
        ChoiceAdapter adapter = new ChoiceAdapter(activity, sizelist);
        list.setAdapter(adapter);
        list.setItemsCanFocus(true);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new PositionClickListener(adapter));
        list.setItemChecked(prefs.getFloatingSize(), true);
        builder.setView(list);
        builder.setTitle("Player Size");
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton(
                "Ok", new SizeOkListener(adapter, prefs, activity));
        adapter.setSelectedPosition(prefs.getFloatingSize());
        AlertDialog ad = builder.create();
        // The window type is set before show so the dialog can open as an overlay; the button
        // colors come after show because AlertDialog creates its buttons only then.
        ad.getWindow().setType(getWindowType());
        ad.show();
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(theme.getAccentColor());
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(theme.getAccentColor());
    }

    /**
     * Removes the marker first, then decodes standard Base64 as UTF-8 text; any failure, including
     * null input, is logged and gives "".
     */
    public static String decodeBase64(String base64) {
        try {
            String handledBase64 = stripMarker(base64);
            return new String(Base64.decode(handledBase64, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a new list on each call, in the fixed order of the eight factory methods.
     */
    public static ArrayList<ThemeColors> getThemeList() {
        ArrayList<ThemeColors> colorThemeList = new ArrayList();
        colorThemeList.add(ThemeFactory.first());
        colorThemeList.add(ThemeFactory.second());
        colorThemeList.add(ThemeFactory.third());
        colorThemeList.add(ThemeFactory.fourth());
        colorThemeList.add(ThemeFactory.fifth());
        colorThemeList.add(ThemeFactory.sixth());
        colorThemeList.add(ThemeFactory.seventh());
        colorThemeList.add(ThemeFactory.eighth());
        return colorThemeList;
    }

    /**
     * Removes every occurrence of the fixed marker; the pattern holds no regex metacharacters, so
     * replaceAll acts as a plain text replacement.
     */
    public static String stripMarker(String base64) {
        return base64.replaceAll("Wa8S", "");
    }

    /**
     * Scales by horizontal dots per inch over the 160 baseline and rounds to the nearest pixel: 10
     * dp at xdpi 320 gives 20 px, and at 240 gives 15.
     */
    public static int dpToPx(Activity activity, int dp) {
        return Math.round((float) dp * (activity.getResources().getDisplayMetrics().xdpi / 160.0F));
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, decoding with the
     * platform default charset; an asset that can't be opened or read yields "".
     */
    public static String readAssetText(String fileName, Context context) {
        byte[] buffer = null;

        try {
            InputStream stream = context.getAssets().open(fileName);
            int size = stream.available();
            buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            return new String(buffer);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Engineering notation gives an exponent that is a multiple of 3, which picks the suffix; then
     * the digit before the suffix is dropped until the label fits in 4 characters and no bare
     * "digits." remains. 12345 goes "12.345E3", "12.345K", "12.34K", "12.3K", "12.K", "12K"; 1234
     * stops at "1.2K"; 500 gives "500".
     */
    public static String formatCount(long num) {
        DecimalFormat df = new DecimalFormat("##0E0");
        String r = df.format(num);
        r = r.replaceAll("E[0-9]", sizeSuffixes[Character.getNumericValue(r.charAt(r.length() - 1)) / 3]);

        while (r.length() > maxLabelLength || r.matches("[0-9]+\\.[A-Z]")) {
            r = r.substring(0, r.length() - 2) + r.substring(r.length() - 1);
        }

        return r;
    }

    /**
     * Needs at least two characters. It swaps a leading "UU" for "UC" and keeps the rest, so
     * "UUabc" becomes "UCabc", and other ids come back unchanged; toUploadsPlaylistId does the
     * reverse swap.
     */
    public static String toChannelId(String playlistID) {
        String intendedID = playlistID.substring(0, 2);
        return intendedID.equals("UU") ? intendedID.replace("UU", "UC") + playlistID.substring(2) : playlistID;
    }

    /**
     * The extra key must match what the target activity reads; the slide-in-from-right transition
     * pairs with the reverse animation BackClickListener plays on finish.
     */
    public static void openPlaylist(Activity activity, PlaylistObject playlist) {
        Intent intent = new Intent(activity, VideoByPlaylistIdActivity.class);
        intent.putExtra("playlistObject", playlist);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public static void openVideoDetails(Activity activity, VideoObject video) {
        Intent intent = new Intent(activity, VideoDetailsActivity.class);
        intent.putExtra("object", video);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's own dimension by name and returns 0 when that resource is
        // absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * The background fills the whole bounds, while the foreground layer is inset 5 px from the
     * bottom, leaving a 5 px strip of background color along the bottom edge.
     */
    public static LayerDrawable createTwoColorDrawable(int foreground, int background) {
        Drawable[] colorDrawable = new Drawable[]{new ColorDrawable(background), new ColorDrawable(foreground)};
        LayerDrawable ret = new LayerDrawable(colorDrawable);
        ret.setLayerInset(1, 0, 0, 0, 5);
        return ret;
    }

    /**
     * Without a connection only a toast is shown. A list longer than 160 items (3 × 50 + 10) is
     * cut to a window of 51 items around the position, and the position then becomes 0, the
     * clicked item's index in that window.
     */
    public static void sendVideoListBroadcast(Activity activity, ArrayList<VideoObject> videoObjectArrayList, int position) {
        if (!isNetworkConnected(activity)) {
            showNoNetworkToast(activity);
        } else {
            int maxVideoSize = 50;
            ArrayList<VideoObject> clipVideoObjects = new ArrayList();
            int videoSize = videoObjectArrayList.size();
            if (videoSize > maxVideoSize * 3 + 10) {
                int remaining = videoSize - maxVideoSize;
                int i;
                if (position >= remaining) {
                    // Near the end, the window runs backward from the position: with 200 items and
                    // position 180 (remaining 150), items 180 down to 130 are added, 51 of them in
                    // reverse order.
                    for (i = position; i >= position - maxVideoSize; --i) {
                        clipVideoObjects.add(videoObjectArrayList.get(i));
                    }

                    videoObjectArrayList = clipVideoObjects;
                    position = 0;
                } else if (position < remaining) {
                    // Otherwise the window runs forward: position 20 gives items 20 to 70, and
                    // position < size − 50 keeps the last index inside the list.
                    for (i = position; i <= position + maxVideoSize; ++i) {
                        clipVideoObjects.add(videoObjectArrayList.get(i));
                    }

                    videoObjectArrayList = clipVideoObjects;
                    position = 0;
                }
            }

            // Receivers registered for this action get the list and the start position; a second,
            // separate action is broadcast right after with no extras.
            Intent intent = new Intent("action.floating.tube.ACTION_ITEM_LISTVIEW_CLICKED");
            intent.putParcelableArrayListExtra("videoLists", videoObjectArrayList);
            intent.putExtra("videoPosition", position);
            activity.sendBroadcast(intent);
            activity.sendBroadcast(new Intent("action.floating.tube.INTENT_HIDDEN_ADS_WHEN_PLAYING"));
        }
    }

    /**
     * Reaches private TextView and Editor fields through reflection to tint the cursor, placing
     * the same tinted drawable in both cursor slots. Any failure, such as a field missing on a
     * given platform version, is swallowed and the cursor keeps its default look.
     */
    public static void setCursorColor(EditText searchEditText, int cursorColor) {
        try {
            Field pCurDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            pCurDrawableResField.setAccessible(true);
            int drawableResId = pCurDrawableResField.getInt(searchEditText);
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(searchEditText);
            Drawable drawable = ContextCompat.getDrawable(searchEditText.getContext(), drawableResId);
            drawable.setColorFilter(cursorColor, PorterDuff.Mode.SRC_IN);
            Drawable[] drawables = new Drawable[]{drawable, drawable};
            Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawableField.setAccessible(true);
            cursorDrawableField.set(editor, drawables);
        } catch (Exception e) {
        }

    }

    /**
     * Builds a new progress drawable: a fixed background color under a left-anchored horizontal
     * clip of the given color. The layer ids let the SeekBar find the layer whose level follows
     * progress; the thumb is tinted as well, and any exception is swallowed.
     */
    public static void setSeekBarColor(SeekBar seekBar, int color) {
        try {
            ColorDrawable bg = new ColorDrawable(-2960686);
            ColorDrawable fg = new ColorDrawable(color);
            Drawable[] drawable = new Drawable[]{bg, new ClipDrawable(fg, Gravity.LEFT, ClipDrawable.HORIZONTAL)};
            LayerDrawable layerDrawable = new LayerDrawable(drawable);
            layerDrawable.setId(0, android.R.id.background);
            layerDrawable.setId(1, android.R.id.progress);
            seekBar.setProgressDrawable(layerDrawable);
            seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
        }

    }

    /**
     * Shares a watch-page link built from the video id as plain text; the new-task flag lets the
     * chooser start from a context that is not an activity.
     */
    public static void shareVideo(Context context, VideoObject videoObject) {
        Intent share = new Intent();
        share.setAction("android.intent.action.SEND");
        share.putExtra("android.intent.extra.TEXT", String.format("https://www.youtube.com/watch?v=%s", videoObject.getId()));
        share.setType("text/plain");
        Intent chooser = Intent.createChooser(share, "Complete With");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void shareText(Context context, String content) {
        Intent share = new Intent();
        share.setAction("android.intent.action.SEND");
        share.putExtra("android.intent.extra.TEXT", content);
        share.setType("text/plain");
        context.startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Mail compose intent whose subject names the app and whose body is empty; the mailto data
     * directs it to mail apps, and the new-task flag allows starting it from a context that is not
     * an activity.
     */
    public static void sendFeedback(Context context) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Feedback for " + context.getResources().getString(R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", "");
        intent.setData(Uri.parse("mailto:feedback@mail.example"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 16:9 height from a width using integer math: 1280 gives 720, 640 gives 360, and 100 gives
     * 56.
     */
    public static int scaleHeight(int width) {
        return width * 720 / 1280;
    }

    public static String toUploadsPlaylistId(String channelId) {
        String intendedID = channelId.substring(0, 2);
        return intendedID.equals("UC") ? intendedID.replace("UC", "UU") + channelId.substring(2) : channelId;
    }

    /**
     * An asset that fails to open is only logged, leaving the stream null for decoding; the stream
     * is closed only when it was actually opened.
     */
    public static Bitmap loadBitmapFromAssets(Activity activity, String filename) {
        AssetManager assetManager = activity.getAssets();
        InputStream istr = null;

        try {
            istr = assetManager.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

}
