/*
 * Shows a video full screen from the configuration passed in its intent, and returns the current
 * configuration to the caller under the same extra key with RESULT_OK. The fragment's small-screen
 * toggle and the back button both go through backToSmallScreen, which sets that result and
 * finishes.
 */
package gov.norrerix.it.learningenglish.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norneren.core.activity.FragmentActivity;
import com.norneren.core.fragment.BaseFragment;
import com.norneren.media.controller.VideoMediaController;

import gov.norrerix.it.learningenglish.fragment.MaterialVideoFullScreenFragment;
import gov.norrerix.it.learningenglish.listener.OnVideoFullScreenListener;
import gov.norrerix.it.learningenglish.vo.SCREEN_TYPE;

public class MaterialVideoFullScreenActivity extends FragmentActivity implements OnVideoFullScreenListener {
    /**
     * Key for the configuration both into this activity and back out in the result.
     */
    public static final String ARG_VIDEO_OBJ = "arg-video-obj";

    @Override
    protected BaseFragment getHostFragment() {
        VideoMediaController.VideoConfiguration configuration = getIntent().getParcelableExtra(ARG_VIDEO_OBJ);
        return MaterialVideoFullScreenFragment.newInstance(configuration);
    }

    public static Intent provideIntent(Context context, VideoMediaController.VideoConfiguration configuration){
        Intent intent = new Intent(context, MaterialVideoFullScreenActivity.class);
        intent.putExtra(ARG_VIDEO_OBJ, configuration);
        return intent;
    }

    @Override
    public void onFullScreenClicked(VideoMediaController.VideoConfiguration video, @SCREEN_TYPE int type) {
        // Only SMALL leaves full screen.
        if(type == SCREEN_TYPE.SMALL)
            backToSmallScreen(video);
    }

    @Override
    public void onBackPressed() {
        // The host fragment is assumed to be the full-screen fragment built in getHostFragment.
        MaterialVideoFullScreenFragment fullScreenFragment = (MaterialVideoFullScreenFragment) hostFragment;
        if(fullScreenFragment != null) {
            VideoMediaController.VideoConfiguration video = fullScreenFragment.getConfiguration();
            backToSmallScreen(video);
        }

        // Runs even after backToSmallScreen has already called finish.
        super.onBackPressed();
    }

    private void backToSmallScreen(VideoMediaController.VideoConfiguration video){
        Intent intent = new Intent();
        intent.putExtra(ARG_VIDEO_OBJ, video);
        // The result has to be set before finish for the caller's onActivityResult to receive it.
        setResult(Activity.RESULT_OK, intent);
        finishActivity(MaterialDetailActivity.REQ_FULL_SCREEN_CODE);
        finish();
    }


}
