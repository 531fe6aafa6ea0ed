package unnamed;

/**
 * Settings of the tap-to-start, exit and privacy screens.
 */
public class AppConfig {

    public static boolean showAds = true;

    /** Base URL of the promo app service; every post of the two promo screens is built on it. */
    public static String adServiceUrl = "http://ads.example/prank_adservice/";

    public static String policyHtml = "<u>Privacy Policy</u>";
    public static String privacyLinkHtml = "<u>Privacy Policy</u>";
    public static String moreAppsUrl = "market://search?q=video player";
    public static String privacyPolicyUrl = "https://ads.example/privacy_policy.html";
}
