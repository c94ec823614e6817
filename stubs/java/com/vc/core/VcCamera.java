/*
 * Stand-in for the RainbowAV engine's camera handle (own code). The stand-in engine never opens a
 * camera, so no instance is ever made.
 */
package com.vc.core;

public class VcCamera
{
}
