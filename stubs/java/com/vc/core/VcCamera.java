/*
 * Stand-in for the RainbowAV engine's camera handle (own code). The stand-in engine takes no
 * picture: the handle only tells the call screen that a camera is there.
 */
package com.vc.core;

public class VcCamera
{
}
