package com.Multiscreen.multiple_media_picker;

/**
 * A folder of the picker as the player screens start it: Done reports "OpenGalleryView", and the
 * selection is read from selectedPaths.
 */
public class OpenGalleryView extends OpenGallery {

    public OpenGalleryView() {
        super("OpenGalleryView");
    }
}
