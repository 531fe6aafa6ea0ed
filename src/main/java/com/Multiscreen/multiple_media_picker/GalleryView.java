package com.Multiscreen.multiple_media_picker;

/**
 * The picker as the player screens start it: it returns the extra "resultview" and reports
 * "GalleryView" or "Backpress".
 */
public class GalleryView extends Gallery {

    public GalleryView() {
        super("resultview", "GalleryView", "Backpress", OpenGalleryView.class);
    }
}
