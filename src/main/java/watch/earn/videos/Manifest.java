/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package watch.earn.videos;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="watch.earn.videos.permission.C2D_MESSAGE";
    }
}
