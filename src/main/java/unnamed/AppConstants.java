/*
 * Plain static fields that several screens read and write directly; each holds its Java default
 * (null, false or 0) until a screen assigns it.
 */
package unnamed;

/**
 * Values the screens share: font asset paths, the picked video paths, and the player flags and
 * states that survive a screen's restart.
 */
public class AppConstants {

    // Font assets
    public static String fontRegularPath = "fonts/DejaVuSans.ttf";
    public static String fontBoldPath = "fonts/DejaVuSans-Bold.ttf";
    /**
     * These six are copies of the two paths taken when the class loads, so assigning
     * fontRegularPath or fontBoldPath later does not change them.
     */
    public static String titleFontPath = fontBoldPath;
    public static String textFontPath = fontRegularPath;
    public static String fontPrimaryPath = fontRegularPath;
    public static String fontSecondaryPath = fontBoldPath;
    public static String primaryFontPath = fontRegularPath;
    public static String secondaryFontPath = fontBoldPath;

    // Picked video paths
    public static String singleVideoPath;
    public static String doubleVideoPath1;
    public static String doubleVideoPath2;
    public static String fourVideoPath1;
    public static String fourVideoPath2;
    public static String fourVideoPath3;
    public static String fourVideoPath4;
    public static String videoPath;
    public static String pathOne;
    public static String pathTwo;
    public static String videoPath1;
    public static String videoPath2;
    public static String videoPath3;
    public static String videoPath4;

    // Mute flags
    public static boolean isMuted;
    /**
     * DoubleVideosActivity reads muteOneOn and muteTwoOn when it opens and flips them when a mute
     * button is tapped, so a reopened screen shows the same mute state even before its players
     * exist.
     */
    public static boolean muteOneOn;
    public static boolean muteTwoOn;
    public static boolean muted1;
    public static boolean muted2;
    public static boolean muted3;
    public static boolean muted4;

    // Player states
    public static int playbackState;
    /**
     * Each starts at 0, and only the screens that assign them give them meaning.
     */
    public static int controlsState;
    public static int pickSlot;
    public static int galleryTarget;
    public static int lockValue;
    public static int lastState;
    public static int gestureLock;
}
