package gov.norrerix.it.learningenglish.listener;

import com.norneren.media.controller.VideoMediaController;

import gov.norrerix.it.learningenglish.vo.SCREEN_TYPE;

/**
 * Callback for a full-screen click, giving the video configuration and a SCREEN_TYPE value.
 */
public interface OnVideoFullScreenListener {

    void onFullScreenClicked(VideoMediaController.VideoConfiguration configuration, @SCREEN_TYPE int type);

}
