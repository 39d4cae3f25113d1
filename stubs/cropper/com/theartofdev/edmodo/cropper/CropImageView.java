// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper), which can't be had here.
package com.theartofdev.edmodo.cropper;

/** Only its Guidelines are used: the stand-in crops nothing, so it has no view. */
public final class CropImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private CropImageView() {
    }
}
