package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Records the tapped row of a single-choice list in its ChoiceAdapter.
 */
public class PositionClickListener implements AdapterView.OnItemClickListener {
    public final ChoiceAdapter adapter;

    public PositionClickListener(ChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
    }
}
