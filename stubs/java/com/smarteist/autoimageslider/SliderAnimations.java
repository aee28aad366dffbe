package com.smarteist.autoimageslider;

// Stand-in (see SliderView): the slide transformations that the app names.
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
