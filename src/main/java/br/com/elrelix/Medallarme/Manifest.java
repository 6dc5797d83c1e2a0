/*
 * Holds the application's C2D_MESSAGE permission name as a string constant inside a nested
 * permission class.
 */
package br.com.elrelix.Medallarme;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "br.com.elrelix.Medallarme.permission.C2D_MESSAGE";
    }
}
