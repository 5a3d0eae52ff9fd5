/*
 * Stand-in for the 2D engine's dialog scene: a scene of the same stack, shown over the one below.
 */
package com.orangegame.engine.entity.scene;

public class DialogScene extends SingleScreenScene {
}
