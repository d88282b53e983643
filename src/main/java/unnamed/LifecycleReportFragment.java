/*
 * Adds a headless fragment to an activity and turns the fragment's own lifecycle callbacks into
 * Lifecycle events for the host. injectIfNeeded adds it once under a fixed tag and runs the
 * transaction at once, so callbacks start straight away. Each callback notifies the optional
 * observer first (for create, start and resume only) and then passes the matching event to the
 * activity's lifecycle through dispatchEvent. The observer is dropped on destroy.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Bundle;

public class LifecycleReportFragment extends Fragment {
    public LifecycleCallbacks observer;

    public static void injectIfNeeded(Activity activity) {
        // The fixed tag is how an existing fragment is found, so repeated calls add only one.
        String REPORT_FRAGMENT_TAG = "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag";
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(REPORT_FRAGMENT_TAG);
        if (fragment == null) {
            fragmentManager.beginTransaction()
                    .add(new LifecycleReportFragment(), REPORT_FRAGMENT_TAG)
                    .commit();
            // Runs the commit now instead of leaving it for a later main-thread pass.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Null-checked because observer may never have been assigned.
     */
    public final void dispatchCreate(LifecycleCallbacks callback) {
        if (callback != null) {
            callback.onCreate();
        }
    }

    public final void dispatchStart(LifecycleCallbacks callback) {
        if (callback != null) {
            callback.onStart();
        }
    }

    public final void dispatchResume(LifecycleCallbacks callback) {
        if (callback != null) {
            callback.onResume();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatchCreate(observer);
        dispatchEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatchStart(observer);
        dispatchEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchResume(observer);
        dispatchEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * Pause, stop and destroy have no observer hook, so only the lifecycle event is sent.
     */
    @Override
    public void onPause() {
        super.onPause();
        dispatchEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchEvent(Lifecycle.Event.ON_DESTROY);
        // Cleared after the last event so the fragment no longer holds the observer.
        observer = null;
    }

    public final void dispatchEvent(Lifecycle.Event event) {
        Activity activity = getActivity();
        // Legacy owners always receive the event. Other owners receive it only when their
        // lifecycle is a LifecycleRegistry, and any other activity gets nothing.
        if (activity instanceof LegacyLifecycleOwner) {
            ((LegacyLifecycleOwner) activity).getLifecycle().handleLifecycleEvent(event);
        } else if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    interface LifecycleCallbacks {
        void onCreate();
        void onStart();
        void onResume();
    }

}
