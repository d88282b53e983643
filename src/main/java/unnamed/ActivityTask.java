package unnamed;

import android.app.Activity;

/**
 * Runs doInBackground() on a worker thread, then onPostExecute() on the activity's UI thread,
 * unless cancel() was called first. onPostExecute() also runs when doInBackground() failed.
 */
public abstract class ActivityTask {
    private final Activity activity;
    private volatile boolean cancelled;

    public ActivityTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void doInBackground();

    public void onPostExecute() {
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    doInBackground();
                } finally {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled) {
                                onPostExecute();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }
}
