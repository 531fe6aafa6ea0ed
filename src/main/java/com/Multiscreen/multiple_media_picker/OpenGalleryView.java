package com.Multiscreen.multiple_media_picker;

import java.util.ArrayList;

/**
 * A folder of the picker as the player screens start it: Done reports "OpenGalleryView", and the
 * selection is read from selectedPaths.
 */
public class OpenGalleryView extends OpenGallery {

    public static ArrayList<String> selectedPaths = a;

    public OpenGalleryView() {
        super("OpenGalleryView");
    }
}
