package com.core;

/**
 * Declares no fields or methods and holds no state of its own.
 */
public class MainApplication {
}
