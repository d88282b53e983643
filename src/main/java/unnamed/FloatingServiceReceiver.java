/*
 * Maps six floating-tube broadcast actions onto the floating service. The SHOW and HIDDEN delete
 * actions make the service's dismiss view visible or gone. The top and bottom actions call static
 * highlight helpers on the service, and any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrovan.poptube2.helper.ServiceFloating;

public class FloatingServiceReceiver extends BroadcastReceiver {
    public final ServiceFloating service;

    public FloatingServiceReceiver(ServiceFloating serviceFloating) {
        this.service = serviceFloating;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("action.floating.tube.INTENT_SHOW_DELETE_FLOATING")) {
            this.service.dismissView.setVisibility(View.VISIBLE);
        } else if (action.equals("action.floating.tube.INTENT_HIDDEN_DELETE_FLOATING")) {
            this.service.dismissView.setVisibility(View.GONE);
        } else if (action.equals("action.floating.tube.INTENT_MOVE_TO_FLOATING_TOP")) {
            // MOVE actions pass false to the helper and REMOVE actions pass true; the bottom pair
            // follows the same pattern below.
            ServiceFloating.applyTopHighlight(this.service, false);
        } else if (action.equals("action.floating.tube.INTENT_REMOVE_TO_FLOATING_TOP")) {
            ServiceFloating.applyTopHighlight(this.service, true);
        } else if (action.equals("action.floating.tube.INTENT_MOVE_TO_FLOATING_BOTTOM")) {
            ServiceFloating.applyBottomHighlight(this.service, false);
        } else if (action.equals("action.floating.tube.INTENT_REMOVE_TO_FLOATING_BOTTOM")) {
            ServiceFloating.applyBottomHighlight(this.service, true);
        }
    }
}
