package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * Runs when the downloaded composition is parsed and makes the player visible before setting and
 * playing it.
 */
class GiftLottiePlayerView$3$1 implements OnCompositionLoadedListener {
    final GiftLottiePlayerView$3 callback;

    GiftLottiePlayerView$3$1(GiftLottiePlayerView$3 callback) {
        this.callback = callback;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        // 0 is View.VISIBLE.
        this.callback.playerView.setVisibility(0);
        this.callback.playerView.image_room_lottie.setComposition(composition);
        this.callback.playerView.image_room_lottie.playAnimation();
    }
}
