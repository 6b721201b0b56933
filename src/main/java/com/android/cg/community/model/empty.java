/*
 * Declares a class with no members of its own.
 */
package com.android.cg.community.model;

public class empty {}
