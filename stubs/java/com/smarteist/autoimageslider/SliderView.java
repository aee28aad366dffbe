// Stand-in for com.smarteist.autoimageslider (not served here), from this app's calls: after
// startAutoCycle it shows the next slide every scrollTimeInSec seconds; the look setters do nothing.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private SliderViewAdapter<?> sliderAdapter;
    private int position;
    private int scrollTimeInSec = 2;

    private final Runnable cycle = () -> {
        showSlide(position + 1);
        startAutoCycle();
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        this.sliderAdapter = sliderAdapter;
        showSlide(0);
    }

    private void showSlide(int position) {
        removeAllViews();
        this.position = position % sliderAdapter.getCount();
        addView(sliderAdapter.createSlide(this, this.position));
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void setIndicatorAnimation(IndicatorAnimations indicatorAnimation) {
    }

    public void setSliderTransformAnimation(SliderAnimations sliderAnimation) {
    }

    /**
     * Ignored in this stub, which always moves on to the next slide, while the library's slider
     * picks its cycling direction from this value.
     */
    public void setAutoCycleDirection(int autoCycleDirection) {
    }

    public void setIndicatorSelectedColor(int indicatorSelectedColor) {
    }

    public void setIndicatorUnselectedColor(int indicatorUnselectedColor) {
    }
}
