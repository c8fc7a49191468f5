package com.example.sampledemo.view.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新头部视图
 */
public class PullHeaderView extends FrameLayout {
    /**
     * Both animations keep their end angle (fill-after), so the arrow stays turned between header
     * states until cleared or replaced.
     */
    private final TextView titleText;
    private final ImageView arrowIcon;
    private final ProgressBar progressBar;
    private final Animation rotateUpAnimation;
    private final Animation rotateDownAnimation;
    private String pullText;
    private String releaseText;
    private String loadingText;

    public PullHeaderView(final Context context, final int arrowIconType,
                          final String releaseText, final String pullText, final String loadingText) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.header_view, this);

        titleText = (TextView) view.findViewById(R.id.pull_header_title);
        arrowIcon = (ImageView) view.findViewById(R.id.pull_header_arrow);
        progressBar = (ProgressBar) view.findViewById(R.id.pull_header_progress_bar);

        // One linear interpolator is shared by both rotations, so each turns at constant speed
        // over its 150 ms.
        final LinearInterpolator interpolator = new LinearInterpolator();
        rotateUpAnimation = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(interpolator);
        rotateUpAnimation.setDuration(150);
        // Without fill-after the arrow would snap back to 0 degrees as soon as the rotation ended.
        rotateUpAnimation.setFillAfter(true);

        // Starts at -180 degrees so it turns the arrow back from where rotateUpAnimation left it.
        rotateDownAnimation = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(interpolator);
        rotateDownAnimation.setDuration(150);
        rotateDownAnimation.setFillAfter(true);

        this.releaseText = releaseText;
        this.pullText = pullText;
        this.loadingText = loadingText;

        // Type 2 selects the down arrow; 1 and any other value fall back to the up-down arrow.
        switch (arrowIconType) {
            case 2:
                arrowIcon.setImageResource(R.drawable.ic_pull_down_arrow);
                break;
            case 1:
            default:
                arrowIcon.setImageResource(R.drawable.ic_pull_up_down_arrow);
                break;
        }
    }

    public void setPullText(final String pullText) {
        this.pullText = pullText;
    }

    public void setReleaseText(final String releaseText) {
        this.releaseText = releaseText;
    }

    public void setLoadingText(final String loadingText) {
        this.loadingText = loadingText;
    }

    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void showPull() {
        // This is the only state that hides the progress bar and shows the arrow again after
        // showLoading. It does not clear the arrow's animation.
        titleText.setText(pullText);
        arrowIcon.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    public void showRelease() {
        titleText.setText(releaseText);
        // Clearing first drops any running or filled-after rotation, so the new one starts from
        // its own start angle.
        arrowIcon.clearAnimation();
        arrowIcon.startAnimation(rotateUpAnimation);
    }

    public void showLoading() {
        titleText.setText(loadingText);
        arrowIcon.clearAnimation();
        // INVISIBLE keeps the arrow's layout space, unlike GONE.
        arrowIcon.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void showPullBack() {
        titleText.setText(pullText);
        arrowIcon.clearAnimation();
        arrowIcon.startAnimation(rotateDownAnimation);
    }

}
