/*
 * Plays one SVGA animation at a time in an inflated SVGAImageView that loops once. startAnim marks
 * the view busy and visible, then decodes the source either from a local file (type 1) or from a
 * URL (any other type); the decoded entity is then shown and started. Every ending path goes
 * through finished: the single loop finishing, a decode error, or a source that cannot be opened.
 * finished hides the view, clears the busy flag and asks the bound controller for the next item.
 */
package com.pridatra.show.ui.presentation.ui.widget.room.gift;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pridatra.show.ui.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 礼物控件
 */

public class GiftSvgaPlayerView extends RelativeLayout implements GiftSvgaAnimPlayer {

    private SVGAImageView image_room_svga;
    /**
     * True from startAnim until finished; GiftSvgaAnimQueue reads it to decide whether to store a
     * new item.
     */
    private boolean available;

    private SVGAParser svgaParser;
    private SVGADynamicEntity dynamicItem;

    private VipAnimController mAnimController;

    public GiftSvgaPlayerView(Context context) {
        super(context);
        init(context);
    }

    public GiftSvgaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftSvgaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_room_svga_anim, this);
        image_room_svga = (SVGAImageView) view.findViewById(R.id.image_room_svga);
        initSvgaAnimation();

    }
    /**
     * 初始化svga动画
     */
    private void initSvgaAnimation() {
        // 生成parser
        svgaParser = new SVGAParser(getContext());
        // With one loop, onFinished fires once per animation, which is what hands control back to
        // the queue.
        image_room_svga.setLoops(1);//设置循环次数
        image_room_svga.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onFinished() {
                finished();
            }

            @Override
            public void onPause() {

            }
        });
    }
    @Override
    public void bindAnimController(VipAnimController animController) {
        mAnimController = animController;
    }

    @Override
    public boolean available() {
        return available;
    }

    @Override
    public void startAnim(String src, int type) {
        available = true;
        GiftSvgaPlayerView.this.setVisibility(View.VISIBLE);
        // type 1 means src is a file path; any other type treats it as a URL. For example, type 0
        // with "/sdcard/a.svga" makes new URL throw, so url stays null and finished runs at once.
        if(type==1) {
            File file = new File(src);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // A missing file leaves fis null; finished is called so the queue moves on instead of
            // waiting for a callback that never comes.
            if(fis == null){
                finished();
                return;
            }
            Log.e("_________","________loadLocalstartAnim: ");
            // src also serves as the parser's cache key. On error, finished is called so a bad
            // file does not block the queue.
            svgaParser.decodeFromInputStream(fis, src, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    image_room_svga.setImageDrawable(drawable);
                    image_room_svga.startAnimation();
                }

                @Override
                public void onError() {
                    finished();
                }
            }, false);
        }else{
            URL url = null;
            try {
                url = new URL(src);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if(url == null){
                finished();
                return;
            }
            svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    image_room_svga.setImageDrawable(drawable);
                    image_room_svga.startAnimation();
                }

                @Override
                public void onError() {
                    finished();
                }
            });
        }
    }
    public void finished() {
        // available is cleared before the controller call, so with an empty queue the view stays
        // idle and the next enqueue plays directly.
        available = false;
        GiftSvgaPlayerView.this.setVisibility(View.INVISIBLE);
        if (mAnimController != null) {
            mAnimController.onPlayerAvailable();
        }
    }

    @Override
    public void cancelAnim() {
        if (image_room_svga != null && image_room_svga.isAnimating()) {
            image_room_svga.stopAnimation();
        }
    }

}
