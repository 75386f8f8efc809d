/*
 * Callback that reports each point and distance during a move, then its end.
 */
package com.cydalin.virtuallocation;

public interface OnMoveingView {
    void onCurrentPoaintChange(double lng, double lat, double distance);

    void onFinishMove(boolean isFixed);
}
