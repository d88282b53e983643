/*
 * Dialog button listener that hides the soft keyboard through the EditText's window token; the
 * button pressed is ignored, so the same instance can serve any dialog button.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class HideKeyboardListener implements DialogInterface.OnClickListener {
	public final InputMethodManager inputMethodManager;
	public final EditText editText;

	public HideKeyboardListener(InputMethodManager inputMethodManager, EditText editText) {
		this.inputMethodManager = inputMethodManager;
		this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
		this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
	}
}
