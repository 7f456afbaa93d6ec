/*
 * ControlEvent subclass with no state of its own.
 */
package app.units;

import app.util.ControlEvent;

public final class Unspecified extends ControlEvent {}
