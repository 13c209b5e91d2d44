/*
 * Holds the name of one custom permission under the app's package.
 */
package co.com.zenbevo.pettracker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="co.com.zenbevo.pettracker.permission.C2D_MESSAGE";
    }
}
