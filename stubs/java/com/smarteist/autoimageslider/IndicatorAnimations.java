// Stand-in (see SliderView): the indicator animations that the app names.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
