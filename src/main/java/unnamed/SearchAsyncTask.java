/*
 * Works like an AsyncTask: doInBackground turns the inherited state into its string form, and
 * onPostExecute passes that string to onResult. onResult publishes it with the stored timestamp to
 * each registered listener whose id is in targetIds, and only then lets the base class handle it.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public class SearchAsyncTask extends AsyncTaskBase {

	public SearchAsyncTask(StateTask.JsonSource source, HashSet<String> ids, JSONObject json, double time) {
		super(source, ids, json, time);
	}

	@Override
	public Object doInBackground(Object[] params) {
		return getDescription(params);
	}

	@Override
	public void onPostExecute(Object desc) {
		String ret = (String) desc;
		onResult(ret);
	}

	public String getDescription(Object... desc) {
		return state.toString();
	}

	@Override
	public void onResult(String list) {
		broadcastToListeners(list);
		
		super.onResult(list);
	}

	public final void broadcastToListeners(String list) {
		ObserverRegistry registry = ObserverRegistry.getInstance();
		// With no registry, no listener receives the text, but the base onResult still runs.
		if (registry == null) {
			return;
		}
		for (Listener ch : registry.getListeners()) {
			if (targetIds.contains(ch.getId())) {
				ch.getPublisher().publish(list, timestamp);
			}
		}
	}
}
