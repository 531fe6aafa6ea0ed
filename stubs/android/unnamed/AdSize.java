/*
 * Stand-in for the Google Mobile Ads banner sizes.
 */
package unnamed;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
