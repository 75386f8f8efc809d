/*
 * Defines an empty public class with no fields or methods.
 */
package com.cydalin.virtuallocation;

public class WebAppInterface {
}
