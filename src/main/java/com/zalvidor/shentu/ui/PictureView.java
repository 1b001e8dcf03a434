/*
 * Loads the drawable once, when constructed, and stretches it over the view's current size on
 * every draw.
 */
package com.zalvidor.shentu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws one picture over the whole view.
 */
public class PictureView extends View {
    private final Drawable mPicture;

    public PictureView(Context context, int drawableId) {
        super(context);
        mPicture = context.getResources().getDrawable(drawableId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are reset on each draw so a resized view stays covered; the aspect ratio is
        // not kept.
        mPicture.setBounds(0, 0, getWidth(), getHeight());
        mPicture.draw(canvas);
    }
}
