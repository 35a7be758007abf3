/*
 * Reads the Path extra as a URI and plays it in the VideoView, with a MediaController anchored to
 * that view.
 */
package landevik.net;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/** Plays the video at the Path extra, with playback controls. */
public class ViewVideoTinTucHot extends AppCompatActivity {
    VideoView videoView;
    String Path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video_tin_tuc_hot);
        Path = getIntent().getStringExtra("Path");

        videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(Path));
        videoView.requestFocus();
        videoView.start();
    }
}
