/*
 * Holds the mod id used for registration and the name used for logging.
 */
package teltero.cobblesafari.raiddencompat;

public final class Constants {
    public static final String MOD_ID = "cobblesafari_raiddencompat";
    public static final String MOD_NAME = "CobbleSafari Raid Den Compat";

    private Constants() {}
}
