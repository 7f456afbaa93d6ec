package app.units;

import app.util.AppUtils;

/**
 * Holds no state; it differs from Dp only by its type.
 */
public final class Unspecified extends AppUtils {}
