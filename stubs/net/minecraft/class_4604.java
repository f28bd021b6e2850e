// Stand-in for the game's Frustum (class_4604).
package net.minecraft;

/** Stand-in for the game's Frustum (class_4604): the stand-in camera sees in every direction. */
public class class_4604 {
}
