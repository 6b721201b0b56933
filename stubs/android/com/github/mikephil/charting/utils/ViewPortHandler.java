/*
 * Stand-in for MPAndroidChart 3 (not served by the package registries): only the members this app
 * calls. See README.
 */
package com.github.mikephil.charting.utils;

/** The chart's drawing area; this stand-in keeps nothing in it. */
public class ViewPortHandler {
}
