/*
 * Turns a tap on a playlist row into a broadcast carrying the tapped row's position under
 * "videoPosition", sent through the context that PlayerService.getContext returns for the held
 * service.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrovan.poptube2.helper.PlayerService;

public class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

  public final PlayerService service;

  public PlaylistItemClickListener(PlayerService service) {
    this.service = service;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    Intent intent = new Intent("action.floating.tube.ACTION_PLAY_THIS_POSITION");
    intent.putExtra("videoPosition", position);

    PlayerService.getContext(service).sendBroadcast(intent);
  }
}
