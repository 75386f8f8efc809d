/*
 * Declares an empty interface; it has no methods, constants or nested types.
 */
package com.cydalin.virtuallocation.service;

public interface TryService {
}
