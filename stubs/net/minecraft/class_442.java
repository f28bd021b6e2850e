// Stand-in for the game's TitleScreen (class_442).
package net.minecraft;

/** Stand-in for the game's TitleScreen (class_442): the screen the client starts on. */
public class class_442 extends class_437 {
}
