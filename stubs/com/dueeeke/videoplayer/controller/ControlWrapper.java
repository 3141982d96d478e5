// Stand-in for the DKPlayer fork's ControlWrapper (com.dueeeke, not served): what a control component is attached to.
package com.dueeeke.videoplayer.controller;

/**
 * Empty here; DKPlayer's ControlWrapper forwards player and controller calls to the video view and
 * the controller.
 */
public class ControlWrapper {
}
