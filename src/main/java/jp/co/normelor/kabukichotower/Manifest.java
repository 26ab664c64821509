/*
 * Holds this package's C2D_MESSAGE permission name as a constant.
 */
package jp.co.normelor.kabukichotower;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "jp.co.normelor.kabukichotower.gcm.permission.C2D_MESSAGE";
    }
}
