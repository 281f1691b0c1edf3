package crypto.api;

import java.security.GeneralSecurityException;

/** Processes data for the given operation mode. */
public interface CipherOperation {
    /**
     * Returns the processed bytes for opmode; any failure is thrown as GeneralSecurityException.
     */
    byte[] process (int opmode, byte[] data) throws GeneralSecurityException;
}
