package com.cydalin.virtuallocation;

/**
 * Listener for position changes during a move and for the end of the move.
 */
public interface OnMoveingView {
    void onCurrentPoaintChange(double point, double lat, double lng);

    void onFinishMove(boolean isFixed);
}
