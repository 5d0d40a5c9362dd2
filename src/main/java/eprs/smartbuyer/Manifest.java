/*
 * Holds the app's custom maps permission name as a string constant.
 */
package eprs.smartbuyer;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "eprs.smartbuyer.permission.MAPS_RECEIVE";
    }
}
