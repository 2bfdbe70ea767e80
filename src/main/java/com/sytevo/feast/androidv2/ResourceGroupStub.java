/*
 * Declares an empty public final class with no fields or methods.
 */
package com.sytevo.feast.androidv2;

public final class ResourceGroupStub {
}
