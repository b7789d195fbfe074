/*
 * Holds a wheel angle and its value as two public int fields, with no logic.
 */
package com.wellatia.superspin.winspin.Utilities;

public class SpinWheelPossibleAngles {
    public int angleOfWheel;

    public int valueOfWheelAngle;
}
