/*
 * The three states of a move run: not started, moving or paused.
 */
package com.cydalin.virtuallocation

enum class MoveStatus {
    NOT_START,
    MOVING,
    PAUSE
}
