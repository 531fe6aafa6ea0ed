package unnamed;

/**
 * How the video picker closed: "Gallery", "OpenGallery" or "Back" for Home, "GalleryView",
 * "OpenGalleryView" or "Backpress" for the player screens.
 */
public class GalleryResultState {

    public static String source = "";
}
