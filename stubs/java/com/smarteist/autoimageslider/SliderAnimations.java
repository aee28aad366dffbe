// Stand-in (see SliderView): the slide transformations that the app names.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
