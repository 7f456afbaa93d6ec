package app.converter;

import com.google.gson.Gson;

/**
 * Holds the one Gson that SignedApi creates on first use.
 */
public final class GsonProvider {
    public static GsonProvider instance;

    public Gson gson;
}
