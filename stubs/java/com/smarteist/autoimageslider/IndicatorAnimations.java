package com.smarteist.autoimageslider;

// Stand-in (see SliderView): the indicator animations that the app names.
public enum IndicatorAnimations {
    WORM
}
